package app.map2

import com.dorvenia.planefinder.ui.timeline.TimelineMode

/**
 * Same checks as the timeline navigator, but opens the info screen with the mode, identifier and
 * title.
 */
class TimelineTitleNavigator(val navHost: MapNavigationFragment) : (TimelineMode, String, String) -> Unit {
    override fun invoke(mode: TimelineMode, identifier: String, title: String) {
        val nav = j9.b_2.a(navHost)
        val destination = MapFragmentDirections.infoScreen(mode, identifier, title)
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
