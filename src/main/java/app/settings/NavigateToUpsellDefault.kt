/*
 * Navigates to the upsell screen with both upsellType and mockType set to null. The action id
 * comes from a directions object built with 0.
 */
package app.settings

import android.os.Bundle
import androidx.navigation.NavController

class NavigateToUpsellDefault(
    val navController: NavController,
) : Function0<Unit> {
    override fun invoke() {
        val directions = ExploreViewModel(0)
        val controller = navController
        val current = controller.currentDestination
        val actionId = directions.actionId
        // The graph lookup is the fallback whenever the current destination is null or the first
        // lookup yields null.
        val action = current?.p(actionId) ?: controller.graph.getAction(actionId)
        // Navigate only when the action exists and does not lead to the current destination.
        if (action != null) {
            val destination = controller.currentDestination
            if (destination == null || destination.id != action.destinationId) {
                val bundle = Bundle()
                bundle.putString("upsellType", null)
                bundle.putString("mockType", null)
                navController.navigate(actionId, bundle)
            }
        }
    }
}
