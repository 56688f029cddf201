/*
 * Navigates to the account screen with two string arguments. It does nothing when the action is
 * missing, or when the screen it leads to is already showing.
 */
package app.devtools

import android.os.Bundle
import androidx.navigation.NavController

class NavigateWithMockType(private val navController: NavController) : (String, String) -> Unit {
    override fun invoke(subscriptionTypeOverride: String, mockType: String) {
        // ManageAccountArgs is used only for its action id; the arguments bundle is built by hand
        // below.
        val directions = ManageAccountArgs(subscriptionTypeOverride, mockType)
        val actionId = directions.actionId
        val destinationWithAction = navController.currentDestination?.getAction(actionId)
            ?: navController.graph.getAction(actionId)
        if (destinationWithAction != null) {
            val currentDestination = navController.currentDestination
            if (currentDestination == null || currentDestination.id != destinationWithAction.destinationId) {
                navController.navigate(
                    actionId,
                    Bundle().apply {
                        putString("subscriptionTypeOverride", subscriptionTypeOverride)
                        putString("mockType", mockType)
                    },
                )
            }
        }
    }
}
