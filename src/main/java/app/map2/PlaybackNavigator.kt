/*
 * Opens the single-flight screen for a playback id and an optional start time. It navigates only
 * when the action resolves and does not point at the screen already showing.
 */
package app.map2

import androidx.navigation.fragment.findNavController

class PlaybackNavigator(val navHost: MapNavigationFragment) : (String, Long?) -> Unit {
    override fun invoke(playbackId: String, startTimestamp: Long?) {
        val nav = navHost.findNavController()
        val destination =
            MapFragmentDirections.singleFlight(playbackId, startTimestamp ?: -1L)
        val actionId = destination.actionId
        val controller = nav
        // Navigate only when the action is reachable and does not lead to the current destination.
        val action = controller.currentDestination?.getAction(actionId) ?: controller.graph.getAction(actionId)
        if (action != null) {
            val current = controller.currentDestination
            if (current == null || current.id != action.destinationId) nav.navigate(destination.actionId, destination.toBundle())
        }
    }
}
