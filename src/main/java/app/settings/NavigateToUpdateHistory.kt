package app.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.dorvenia.planefinder.R

/**
 * Navigates from the settings screen to the update history screen, unless the
 * action is unknown or its destination is already shown.
 */
internal class NavigateToUpdateHistory(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        val actionId = R.id.action_settingsScreen_to_updateHistoryScreen
        val directions = ActionOnlyNavDirections(actionId)
        // Looks on the current destination first, then falls back to the graph-level action.
        val action = navController.currentDestination?.getAction(actionId)
            ?: navController.graph.getAction(actionId)
        if (action != null) {
            val current = navController.currentDestination
            // Skips navigating when the target is already on screen, so a repeated tap does not
            // push a second copy.
            if (current == null || current.id != action.destinationId) {
                navController.navigate(actionId, directions.arguments)
            }
        }
    }
}
