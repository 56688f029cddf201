package airport.ui

import android.os.Bundle
import androidx.navigation.NavController
import purchase.TimelineAction

/**
 * Creates the handler that opens the purchase screen.
 */
fun NavigateToUpsell(navController: NavController): (TimelineAction) -> Unit = { timelineAction ->
    val action = AirportOverviewToPurchaseAction(0)
    val actionId = action.actionId
    val navAction = navController.currentDestination?.getAction(actionId)
        ?: navController.graph.getAction(actionId)
    // Navigate only when the action is reachable and its destination is not already shown.
    if (navAction != null && navController.currentDestination?.id != navAction.destinationId) {
        val bundle = Bundle()
        // Both purchase arguments are always sent as null when this screen opens the purchase
        // screen.
        bundle.putString("upsellType", null)
        bundle.putString("mockType", null)
        // Navigating by action id lets the graph resolve the destination.
        navController.navigate(actionId, bundle)
    }
}
