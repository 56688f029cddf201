/*
 * Runs one of two actions chosen by kind. Kind 0 treats target as a NavController and opens the
 * post-purchase screen. Any other kind treats target as a SingleFlightPlaybackViewModel and turns
 * following off.
 */
package app.devtools

import androidx.navigation.NavController
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel
import androidx.navigation.ActionOnlyNavDirections

class NavigateToPostPurchase(
    private val kind: Int,
    private val target: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val navController = target as NavController
                val action = R.id.action_screenPreviewsScreen_to_postPurchaseScreen
                val directions = ActionOnlyNavDirections(action)
                // The action is looked up on the current destination first and then on the graph;
                // if neither defines it, nothing happens.
                val destinationWithAction = navController.currentDestination?.getAction(action)
                    ?: navController.graph.getAction(action)
                if (destinationWithAction != null) {
                    val currentDestination = navController.currentDestination
                    // Navigation is skipped when the current destination already is the action's
                    // target, so a repeated call does not stack a second copy.
                    if (currentDestination == null || currentDestination.id != destinationWithAction.destinationId) {
                        navController.navigate(action, directions.arguments)
                    }
                }
            }
            else -> (target as SingleFlightPlaybackViewModel).setFollow(false)
        }
    }
}
