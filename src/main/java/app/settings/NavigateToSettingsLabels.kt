/*
 * Click callback that follows the settings-to-label-settings action on the given NavController,
 * looking the action up first on the current destination and then on the graph.
 */
package app.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.dorvenia.planefinder.R

/** Opens the label settings screen from the settings screen. */
class NavigateToSettingsLabels(
        val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        val actionId = R.id.action_settingsScreen_to_settingsLabelsScreen
        val directions = ActionOnlyNavDirections(actionId)
        val action = navController.currentDestination?.getAction(actionId)
                ?: navController.graph.getAction(actionId)
        // An unknown action id is ignored, and a null current destination still leads to
        // navigation.
        if (action != null) {
            val current = navController.currentDestination
            // Skip when already on the action's destination
            if (current == null || current.id != action.destinationId) {
                navController.navigate(actionId, directions.arguments)
            }
        }
    }
}
