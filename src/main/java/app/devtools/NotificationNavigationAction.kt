/*
 * Click action that, for kind 0, opens the notification preview screen through a NavController,
 * and for any other kind calls target as a plain function; both paths return Unit.
 */
package app.devtools

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.dorvenia.planefinder.R

class NotificationNavigationAction(
    val kind: Int,
    val target: Any?,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // If kind is 0 and target is not a NavController, this cast throws ClassCastException.
            val navController = target as NavController
            val actionId = R.id.action_internalToolsScreen_to_notificationPreviewScreen
            // Only its arguments are passed to navigate, and for an action-only direction they are
            // an empty Bundle.
            val directions = ActionOnlyNavDirections(actionId)
            // Navigate only if the action exists and its destination is not already shown.
            val action = navController.currentDestination?.getAction(actionId)
                ?: navController.graph.getAction(actionId)
            if (action != null) {
                val current = navController.currentDestination
                if (current == null || current.id != action.destinationId) {
                    navController.navigate(actionId, directions.arguments)
                }
            }
            Unit
        }

        else -> {
            (target as () -> Unit)()
            Unit
        }
    }
}
