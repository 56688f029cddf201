/*
 * Navigates to the airport board for a code, direction and payload, preferring an action on the
 * current destination over a graph-wide one, and does nothing when no action exists or the screen
 * is already shown.
 */
package airport.ui

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.data.settings.AirportDirection

class AirportNavigator(
    private val navController: NavController
) : (String, AirportDirection, AirportPayload) -> Unit {
    override fun invoke(code: String, direction: AirportDirection, payload: AirportPayload) {
        val action = AirportBoardAction(code, direction, payload)
        val actionId = action.actionId
        val currentDestination = navController.currentDestination
        val navAction = currentDestination?.getAction(actionId)
            ?: navController.graph.getAction(actionId)
            ?: return
        // Skipping when already at the target keeps repeated taps from stacking copies of the same
        // screen.
        if (currentDestination != null && currentDestination.id == navAction.destinationId) {
            return
        }
        val args = bundleOf(
            "code" to code,
            "direction" to direction,
            "payload" to payload
        )
        navController.navigate(actionId, args)
    }
}
