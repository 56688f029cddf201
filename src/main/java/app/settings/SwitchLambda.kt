/*
 * Packs three unrelated zero-argument actions into one Function0 chosen by kind, with value cast
 * to the type that branch needs; a value of the wrong type throws ClassCastException when invoked.
 */
package app.settings

import androidx.compose.runtime.MutableState
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.dorvenia.planefinder.R
import kotlin.jvm.functions.Function0

// kind 0: open what's new, kind 1: progress below half, otherwise: clear the flag
class SwitchLambda(
    private val kind: Int,
    private val value: Any,
) : Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            0 -> {
                val navController = value as NavController
                val action =
                    ActionOnlyNavDirections(R.id.action_settingsScreen_to_whatsNewFragment)
                // The action is looked up on the current destination first, then on the graph for
                // a graph-level action.
                var destination = navController.currentDestination?.getAction(R.id.action_settingsScreen_to_whatsNewFragment)
                if (destination == null) {
                    destination = navController.graph.getAction(R.id.action_settingsScreen_to_whatsNewFragment)
                }
                if (destination != null) {
                    val currentDestination = navController.currentDestination
                    // Navigation is skipped when already on the action's target, so repeated taps
                    // do not stack the same screen.
                    if (currentDestination == null || currentDestination.id != destination.destinationId) {
                        navController.navigate(R.id.action_settingsScreen_to_whatsNewFragment, action.arguments)
                    }
                }
                Unit
            }
            // A provider returning 0.3 gives true; one returning 0.5 gives false.
            1 -> {
                ((value as Function0<*>).invoke() as Number).toFloat() < 0.5f
            }
            else -> {
                (value as MutableState<Boolean>).value = false
                Unit
            }
        }
}
