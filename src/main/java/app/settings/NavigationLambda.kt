/*
 * Runs one of two actions by selector: 0 moves from the identity-provider sign-in screen to the
 * email sign-in screen, and any other selector sets the shouldShowSubscribeForVehicleTracking
 * state to true.
 */
package app.settings

import androidx.compose.runtime.MutableState
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.dorvenia.planefinder.R

class NavigationLambda(
    private val selector: Int,
    private val payload: Any
) : Function0<Unit> {
    override fun invoke() {
        when (selector) {
            0 -> {
                val navController = payload as NavController
                val actionId = R.id.action_signInWithIdProviderScreen_to_signInWithEmailScreen
                val directions = ActionOnlyNavDirections(actionId)
                // The action is looked up on the current destination, then on the graph; if
                // neither has it, nothing happens.
                val action = navController.currentDestination?.getAction(actionId)
                    ?: navController.graph.getAction(actionId)
                // Navigate only when the action exists and does not lead to the current destination
                if (action != null) {
                    val current = navController.currentDestination
                    if (current == null || current.id != action.destinationId) {
                        navController.navigate(actionId, directions.arguments)
                    }
                }
            }
            else -> {
                val shouldShowSubscribeForVehicleTracking =
                    payload as MutableState<Boolean>
                shouldShowSubscribeForVehicleTracking.value = true
            }
        }
    }
}
