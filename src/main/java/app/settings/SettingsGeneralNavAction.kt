/*
 * Runs one of two callbacks, chosen by kind. Kind 0 treats captures as a NavController and follows
 * the action from the settings screen to the general settings screen. Any other kind treats
 * captures as a scroll-behavior holder and returns its collapsed fraction, or 0 when the behavior
 * or its state is null.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.dorvenia.planefinder.R
import components.ScrollBehaviorHolder

class SettingsGeneralNavAction(private val kind: Int, private val captures: Any?) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
    0 -> {
        val navController = captures as NavController
        val directions = ActionOnlyNavDirections(R.id.action_settingsScreen_to_settingsGeneralScreen)
        // Only navigate when the action exists and does not lead to the screen already shown
        val action = navController.currentDestination?.getAction(directions.actionId)
            ?: navController.graph.getAction(directions.actionId)
        // When neither the current destination nor the graph yields the action, the click does
        // nothing.
        if (action != null) {
            val currentDestination = navController.currentDestination
            // With no current destination it still navigates; it skips only when the action's
            // target is the screen already current.
            if (currentDestination == null || currentDestination.id != action.destinationId) {
                navController.navigate(directions.actionId, directions.arguments)
            }
        }
        Unit
    }
    else -> (captures as ScrollBehaviorHolder).scrollBehavior?.state?.collapsedFraction ?: 0.0f
}
}
