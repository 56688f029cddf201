package alerts2

import androidx.navigation.NavController

class NavigateToSettingsAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        // The action is looked up on the current destination first, then on the graph.
        val directions = AlertsScreenDirections.actionAlertsScreenToSettingsAlertsScreen()
        // Navigate only if the action is reachable and its destination isn't already shown
        val action = navController.currentDestination?.getAction(directions.actionId)
            ?: navController.graph.getAction(directions.actionId)
        // Repeated taps don't push a second copy. With no current destination the ids never match,
        // so navigation proceeds.
        if (action != null && navController.currentDestination?.id != action.destinationId) {
            navController.navigate(directions.actionId, directions.arguments)
        }
    }
}
