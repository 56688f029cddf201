package app.map2

import com.dorvenia.planefinder.ui.timeline.TimelineMode

/**
 * Opens the timeline for the given mode, identifier and title, with the same reachability and
 * repeat checks as the other navigators.
 */
class TimelineModeNavigator(val navHost: MapNavigationFragment) : (TimelineMode, String, String) -> Unit {
    override fun invoke(mode: TimelineMode, identifier: String, title: String) {
        val nav = j9.b_2.a(navHost)
        val destination = MapFragmentDirections.timeline(mode, identifier, title)
        val actionId = destination.actionId
        val controller = nav.b
        // Navigate only when the action is reachable and does not lead to the current destination.
        val action = controller.h()?.p(actionId) ?: controller.i().p(actionId)
        if (action != null) {
            val current = controller.h()
            if (current == null || current.b.e != action.a) nav.b(destination.actionId, destination.toBundle())
        }
    }
}
