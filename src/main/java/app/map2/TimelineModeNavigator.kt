/*
 * Opens the timeline screen for a mode, an identifier and a title. It first checks that the action
 * can be found and that it leads somewhere other than the current destination.
 */
package app.map2

import androidx.navigation.fragment.findNavController

import com.dorvenia.planefinder.ui.timeline.TimelineMode

class TimelineModeNavigator(val navHost: MapNavigationFragment) : (TimelineMode, String, String) -> Unit {
    override fun invoke(mode: TimelineMode, identifier: String, title: String) {
        val nav = navHost.findNavController()
        val destination = MapFragmentDirections.timeline(mode, identifier, title)
        val actionId = destination.actionId
        val controller = nav
        // Navigate only when the action is reachable and does not lead to the current destination.
        val action = controller.currentDestination?.getAction(actionId) ?: controller.graph.getAction(actionId)
        if (action != null) {
            val current = controller.currentDestination
            // If the action's target is already the current destination, nothing is pushed.
            if (current == null || current.id != action.destinationId) nav.navigate(destination.actionId, destination.toBundle())
        }
    }
}
