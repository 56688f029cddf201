/*
 * Navigates from the host fragment along the default map direction, but only when that action is
 * reachable.
 */
package app.map2

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

class NavigateDirectionsAction(private val host: MapNavigationFragment) : () -> Unit {
    override fun invoke() {
        val controller = host.findNavController()
        navigateIfAllowed(controller, MapNavDirections.toDefault())
    }

    private fun navigateIfAllowed(controller: NavController, directions: NavDirections) {
        val actionId = directions.actionId
        // Lookup runs on the current destination, then the graph's global actions; an undefined
        // action ends the call silently.
        val action = (
                controller.currentDestination
                    ?.getAction(actionId)
                    ?: controller.graph.getAction(actionId)
                )
            ?: return
        val currentDestination = controller.currentDestination
        // Navigation is skipped when already at the destination, so repeated calls push it only
        // once.
        if (currentDestination == null || currentDestination.id != action.destinationId) {
            controller.navigate(directions)
        }
    }
}
