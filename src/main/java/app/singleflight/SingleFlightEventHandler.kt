/*
 * Picks one of two callbacks by kind, casting target and value to what that branch expects, and
 * both branches return Unit. Kind 0 passes value as a playback state to the fragment's overlay
 * update.
 */
package app.singleflight

import builders.KeyedBuilder
import builders.applyKey
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackFragment
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel

// kind 0 updates the fragment's overlays, any other kind applies the pair's first value to a builder
class SingleFlightEventHandler(
    val kind: Int,
    val target: Any?,
) : (Any?) -> Any {
    override fun invoke(
        value: Any?,
    ): Any {
        when (kind) {
            0 -> {
                val fragment = target as SingleFlightPlaybackFragment
                fragment.updateFlightOverlays(
                    playbackState = value as SingleFlightPlaybackViewModel.PlaybackState
                )
                return Unit
            }
            else -> {
                val pair = target as Pair<*, *>
                // Only the pair's first element is used, as the key string, and the second element
                // is ignored.
                applyKey(value as KeyedBuilder, pair.first as String)
                return Unit
            }
        }
    }
}
