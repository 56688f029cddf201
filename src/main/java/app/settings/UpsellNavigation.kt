/*
 * Navigates along the UpsellDirections(0) action with null upsellType and mockType arguments, and
 * makes no call when the action is unknown or already leads to the current destination.
 */
package app.settings

import android.os.Bundle
import androidx.navigation.NavController
import kotlin.jvm.functions.Function0

class UpsellNavigation(
    val navController: NavController,
) : Function0<Any?> {

    override fun invoke(): Any? {
        val directions = UpsellDirections(0)
        val navImpl = navController
        val actionId = directions.actionId
        val action = navImpl.currentDestination?.getAction(actionId) ?: navImpl.graph.getAction(actionId)
        // Skip navigation when already at the action's destination
        if (action != null) {
            val currentDestination = navImpl.currentDestination
            // A missing current destination also counts as elsewhere, so navigation proceeds.
            if (currentDestination == null || currentDestination.id != action.destinationId) {
                val bundle = Bundle()
                bundle.putString("upsellType", null)
                bundle.putString("mockType", null)
                navController.navigate(actionId, bundle)
            }
        }
        return Unit
    }
}
