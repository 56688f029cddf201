/*
 * Navigation callback that moves to the post-purchase screen through an action-only navigation
 * action, where kind picks which action id is used and how the NavController is taken from target.
 * Each branch looks the action up and returns silently when the action is unknown. It navigates
 * only if the current destination differs from the action's destination.
 */
package app.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.purchase.PurchaseFragment

/**
 * Opens the post-purchase screen, from the settings screen ([kind] 0, [target] is the
 * [NavController]) or from the [PurchaseFragment] (any other [kind]).
 */
class NavigateToPostPurchase(
        val kind: Int,
        val target: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val navController = target as NavController
                val actionId = R.id.action_settingsScreen_to_postPurchaseScreen
                val directions = ActionOnlyNavDirections(actionId)
                // The current destination's own actions are checked first and the graph's global
                // actions are the fallback; if neither knows the id, nothing happens instead of
                // navigate throwing.
                val action = navController.currentDestination?.getAction(actionId)
                        ?: navController.graph.getAction(actionId)
                if (action != null) {
                    val current = navController.currentDestination
                    // Skip when already on the action's destination
                    if (current == null || current.id != action.destinationId) {
                        navController.navigate(actionId, directions.arguments)
                    }
                }
            }
            else -> {
                // Target must be a PurchaseFragment here, so a NavController passed with a
                // non-zero kind fails this cast.
                val navController = (target as PurchaseFragment).navController()
                val actionId = R.id.action_purchaseFragment_to_postPurchaseScreen
                val directions = ActionOnlyNavDirections(actionId)
                val action = navController.currentDestination?.getAction(actionId)
                        ?: navController.graph.getAction(actionId)
                if (action != null) {
                    val current = navController.currentDestination
                    // Skip when already on the action's destination
                    if (current == null || current.id != action.destinationId) {
                        navController.navigate(actionId, directions.arguments)
                    }
                }
            }
        }
    }
}
