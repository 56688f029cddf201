/*
 * Navigates from the playback fragment to the timeline screen with a mode, identifier and title.
 * It looks up the action on the current destination first, then on the graph. It skips navigation
 * when the action is unknown or already targets the current destination, so the same screen is not
 * pushed twice. The mode goes into the bundle as Parcelable or Serializable, whichever
 * TimelineMode implements.
 */
package app.singleflight

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.fragment.findNavController
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackFragment
import com.dorvenia.planefinder.ui.timeline.TimelineMode
import java.io.Serializable

class TimelineNavigation(
    private val fragment: SingleFlightPlaybackFragment,
) : (TimelineMode, String, String) -> Unit {
    override fun invoke(
        mode: TimelineMode,
        identifier: String,
        title: String,
    ) {
        val navController = fragment.findNavController()
        val action =
            ActionToTimelineScreen(
                mode = mode,
                identifier = identifier,
                title = title,
            )

        // Only navigate when the action is known and does not lead to the current destination
        val navigator = navController
        val actionId = action.actionId
        // An action on the current destination takes precedence over a global action on the graph.
        val navAction = navigator.currentDestination?.getAction(actionId) ?: navigator.graph.getAction(actionId)
        if (navAction != null) {
            val current = navigator.currentDestination
            // A null current destination still navigates.
            if (current == null || current.id != navAction.destinationId) {
                val args =
                    Bundle().apply {
                        // Parcelable is checked first, so a type implementing both is stored as
                        // Parcelable; a type implementing neither throws
                        // UnsupportedOperationException.
                        if (Parcelable::class.java.isAssignableFrom(TimelineMode::class.java)) {
                            putParcelable("mode", mode as Parcelable)
                        } else if (Serializable::class.java.isAssignableFrom(TimelineMode::class.java)) {
                            putSerializable("mode", mode as Serializable)
                        } else {
                            throw UnsupportedOperationException(TimelineMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                        putString("identifier", identifier)
                        putString("title", title)
                    }
                navController.navigate(actionId, args)
            }
        }
    }
}
