/*
 * Typed navigation arguments for single-flight playback, rebuilt from a Bundle.
 */
package app.singleflight

import android.os.Bundle
import androidx.navigation.NavArgs

data class PlaybackFragmentArgs(
    public val playbackId: String,
    public val startTimestamp: Long,
) : NavArgs {
    override fun toString(): String =
        "SingleFlightPlaybackFragmentArgs(playbackId=$playbackId, startTimestamp=$startTimestamp)"

    public companion object {
        /**
         * JvmStatic lets Java call PlaybackFragmentArgs.fromBundle directly.
         */
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PlaybackFragmentArgs {
            bundle.setClassLoader(PlaybackFragmentArgs::class.java.classLoader)
            val tmpPlaybackId: String?
            if (bundle.containsKey("playbackId")) {
                tmpPlaybackId = bundle.getString("playbackId")
                if (tmpPlaybackId == null) {
                    throw IllegalArgumentException("Argument \"playbackId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"playbackId\" is missing and does not have an android:defaultValue")
            }
            // startTimestamp is optional; an absent key yields -1L. Example: a bundle holding only
            // playbackId "x" gives PlaybackFragmentArgs("x", -1).
            val tmpStartTimestamp: Long = if (bundle.containsKey("startTimestamp")) {
                bundle.getLong("startTimestamp")
            } else {
                -1L
            }
            return PlaybackFragmentArgs(tmpPlaybackId, tmpStartTimestamp)
        }
    }
}
