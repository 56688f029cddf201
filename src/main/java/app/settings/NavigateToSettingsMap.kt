/*
 * Moves from the settings screen to the map settings screen. The action id is looked up on the
 * current destination first and on the whole graph second; when found, navigate receives the id
 * and the ActionOnlyNavDirections arguments.
 */
package app.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.dorvenia.planefinder.R

class NavigateToSettingsMap(
    val navController: NavController
) : () -> Unit {
    override fun invoke() {
        val actionId = R.id.action_settingsScreen_to_settingsMapScreen
        val action = ActionOnlyNavDirections(actionId)
        // Navigate only when the action exists and does not lead to the screen already shown
        val navAction = navController.currentDestination?.getAction(actionId)
            ?: navController.graph.getAction(actionId)
        if (navAction != null) {
            if (navController.currentDestination?.id != navAction.destinationId) {
                navController.navigate(
                    actionId,
                    action.arguments)
            }
        }
    }
}
