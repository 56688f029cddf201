package alerts2

import androidx.navigation.NavController

class NavigateToUpsellAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        // The upsell screen is opened with the argument "Alerts".
        val directions = AlertsScreenDirections.ActionAlertsScreenToPurchaseFragment("Alerts")
        // Navigate only if the action is reachable and its destination isn't already shown
        val action = navController.currentDestination?.getAction(directions.actionId)
            ?: navController.graph.getAction(directions.actionId)
        // The action is looked up on the current destination first, then on the graph. Repeated
        // taps don't push a second copy. With no current destination the ids never match, so
        // navigation proceeds.
        if (action != null && navController.currentDestination?.id != action.destinationId) {
            navController.navigate(directions.actionId, directions.arguments)
        }
    }
}
