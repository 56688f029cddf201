/*
 * Navigates along MapNavigationFragment's navigateToAnotherDirections action, and skips it when
 * the action is unknown or its destination is already current.
 */
package app.map2

import androidx.navigation.fragment.findNavController

class NavigateToAnotherDirections(
    private val viewModel: MapNavigationFragment
) : Function0<Unit> {

    override fun invoke() {
        val navController = viewModel.findNavController()
        val directions = MapNavigationFragmentDirections.navigateToAnotherDirections()
        // Only navigate when the action exists and does not lead to the current destination
        val action = navController.currentDestination?.getAction(directions.actionId)
            ?: navController.graph.getAction(directions.actionId)
        // An action defined on the current destination takes precedence over the graph-level one
        // with the same id.
        if (action != null && navController.currentDestination?.id != action.destinationId) {
            navController.navigate(directions.actionId, directions.arguments)
        }
    }

}
