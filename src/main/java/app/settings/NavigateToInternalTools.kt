/*
 * Navigates by the internal-tools action id with no arguments. The action is resolved on the
 * current destination first and on the graph when that gives null.
 */
package app.settings

import com.dorvenia.planefinder.R
import androidx.navigation.NavController
import androidx.navigation.ActionOnlyNavDirections

class NavigateToInternalTools(
    val navController: NavController,
) : Function0<Unit> {
    override fun invoke() {
        val actionId = R.id.action_manageAccountScreen_to_internalToolsScreen
        val directions = ActionOnlyNavDirections(actionId)
        val controller = navController
        val action = controller.currentDestination?.getAction(actionId) ?: controller.graph.getAction(actionId)
        // Navigate only when the action exists and does not lead to the current destination.
        if (action != null) {
            val current = controller.currentDestination
            // With no current destination, this check passes and navigation proceeds.
            if (current == null || current.id != action.destinationId) {
                navController.navigate(actionId, directions.arguments)
            }
        }
    }
}
