/*
 * Runs one of three callbacks, chosen by kind. Kind 0 treats captures as a NavController and
 * follows the action from the settings screen to the dark mode screen. It skips navigation when
 * the action is missing or its target is already current. Kind 1 dismisses a ComposeBackHandler,
 * and any other kind calls captures as a no-argument function.
 */
package app.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.dorvenia.planefinder.R
import dialogs.dismiss
import handlers.ComposeBackHandler

class SettingsScreenNavAction(private val kind: Int, private val captures: Any?) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
    0 -> {
        val navController = captures as NavController
        // ActionOnlyNavDirections carries an empty arguments bundle, so the navigate call passes
        // no arguments to the dark mode screen.
        val directions = ActionOnlyNavDirections(R.id.action_settingsScreen_to_settingsDarkModeScreen)
        // Only navigate when the action exists and does not lead to the screen already shown
        val action = navController.currentDestination?.getAction(directions.actionId)
            ?: navController.graph.getAction(directions.actionId)
        if (action != null) {
            val currentDestination = navController.currentDestination
            if (currentDestination == null || currentDestination.id != action.destinationId) {
                navController.navigate(directions.actionId, directions.arguments)
            }
        }
        Unit
    }
    1 -> {
        dismiss(captures as ComposeBackHandler)
        Unit
    }
    else -> {
        (captures as Function0<Unit>).invoke()
        Unit
    }
}
}
