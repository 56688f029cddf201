/*
 * Navigates from the host fragment to the web-content destination for a given URL.
 */
package app.map2

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

class NavigateByUrlAction(private val host: MapNavigationFragment) : (String) -> Unit {
    override fun invoke(url: String) {
        val controller = host.findNavController()
        navigateIfAllowed(controller, MapNavDirections.toWebContent(url))
    }

    private fun navigateIfAllowed(controller: NavController, directions: NavDirections) {
        val actionId = directions.actionId
        // The action is sought on the current destination first, then among the graph's global
        // actions; if neither defines it, nothing happens.
        val action = (
                controller.currentDestination
                    ?.getAction(actionId)
                    ?: controller.graph.getAction(actionId)
                )
            ?: return
        val currentDestination = controller.currentDestination
        // Skipping when already at the target stops repeated calls stacking the same screen.
        if (currentDestination == null || currentDestination.id != action.destinationId) {
            controller.navigate(directions)
        }
    }
}
