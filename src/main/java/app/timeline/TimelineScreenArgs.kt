/*
 * Carries the timeline screen's mode, identifier and title as navigation arguments and rebuilds
 * them from a Bundle. fromBundle checks the keys in the order mode, identifier, title, and throws
 * IllegalArgumentException for the first one that is missing or holds null. If TimelineMode is
 * neither Parcelable nor Serializable, it throws UnsupportedOperationException before any other
 * key is read.
 */
package app.timeline

import android.os.Bundle
import android.os.Parcelable
import com.dorvenia.planefinder.ui.timeline.TimelineMode
import androidx.navigation.NavArgs
import java.io.Serializable

data class TimelineScreenArgs(
    val mode: TimelineMode,
    val identifier: String,
    val title: String
) : NavArgs {
    /**
     * Uses a fixed prefix rather than the data-class default, giving for example
     * "TimelineScreenKt$TimelineScreenArgs(mode=..., identifier=..., title=...)".
     */
    override fun toString(): String {
        return "TimelineScreenKt\$TimelineScreenArgs(mode=" + this.mode + ", identifier=" + this.identifier + ", title=" + this.title + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TimelineScreenArgs {
            // Sets the class loader before reading, so a Parcelable or Serializable mode stored in
            // the bundle is resolved with this class's loader.
            bundle.setClassLoader(TimelineScreenArgs::class.java.getClassLoader())
            if (!bundle.containsKey("mode")) {
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            } else if (Parcelable::class.java.isAssignableFrom(TimelineMode::class.java) || Serializable::class.java.isAssignableFrom(
                    TimelineMode::class.java
                )
            ) {
                // Casts to a nullable type so a stored null reaches the explicit check below
                // rather than failing in the cast; a value of another type still throws
                // ClassCastException.
                val timelineMode = bundle.get("mode") as TimelineMode?
                if (timelineMode == null) {
                    throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                }
                if (!bundle.containsKey("identifier")) {
                    throw IllegalArgumentException("Required argument \"identifier\" is missing and does not have an android:defaultValue")
                } else {
                    val string = bundle.getString("identifier")

                    // containsKey is true even when the key maps to null, so the value itself is
                    // checked as well.
                    @Suppress("SENSELESS_COMPARISON")
                    if (string == null) {
                        throw IllegalArgumentException("Argument \"identifier\" is marked as non-null but was passed a null value.")
                    } else if (!bundle.containsKey("title")) {
                        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
                    } else {
                        val string2 = bundle.getString("title")

                        @Suppress("SENSELESS_COMPARISON")
                        if (string2 == null) {
                            throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                        } else {
                            return TimelineScreenArgs(timelineMode, string, string2)
                        }
                    }
                }
            } else {
                // The check tests the TimelineMode class and not the stored value, so every call
                // gives the same result for this branch.
                throw UnsupportedOperationException(
                    TimelineMode::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
    }
}
