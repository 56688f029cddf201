/*
 * Serves as a no-argument callback that sends the fragment's nav controller along the generated
 * navigation action, skipping the move when the action cannot be resolved or would reopen the
 * current screen.
 */
package app.map2

import androidx.navigation.fragment.NavHostFragment

class NavigateToDirectionsAction(
    private val fragment: MapNavigationFragment
) : () -> Unit {
    override fun invoke() {
        val navController = NavHostFragment.findNavController(fragment)
        val directions = MapFragmentDirections.navigationAction()
        val actionId = directions.actionId

        // Only navigate if the action exists and doesn't lead to the current destination
        val hasAction = navController.let { ctrl ->
            val opt = ctrl.currentDestination?.getAction(actionId)
                ?: ctrl.graph.getAction(actionId)
            // The action is looked up on the current destination first, then among the graph's
            // global actions; with no current destination the id comparison yields true.
            opt != null &&
                    ctrl.currentDestination?.id != opt.destinationId
        }

        if (hasAction) {
            navController.navigate(
                directions.actionId,
                directions.arguments
            )
        }
    }
}
