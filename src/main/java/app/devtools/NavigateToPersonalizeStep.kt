/*
 * Navigation callback that takes a nullable region code and a nullable forced personalize step,
 * and navigates through the action id that OnboardingArgs provides.
 */
package app.devtools

import android.os.Bundle
import androidx.navigation.NavAction
import androidx.navigation.NavController

class NavigateToPersonalizeStep(val navController: NavController) :
    Function2<String?, String?, Unit> {
    override fun invoke(regionCode: String?, forcePersonalizeStep: String?) {
        val directions = OnboardingArgs(regionCode, forcePersonalizeStep)
        val controller = navController
        val current = controller.currentDestination
        val actionId = directions.actionId
        var action: NavAction? = null
        // The action is looked up on the current destination first, then on the whole graph; if
        // neither has it, the call does nothing.
        if (current != null) {
            action = current.getAction(actionId)
        }
        if (action == null) {
            action = controller.graph.getAction(actionId)
        }
        if (action != null) {
            // Skip navigating when the action's destination is already shown.
            val destination = controller.currentDestination
            if (destination == null || destination.id != action.destinationId) {
                // Both arguments are stored with putString, so a null argument becomes a null
                // entry under its key.
                val bundle = Bundle()
                bundle.putString("regionCode", regionCode)
                bundle.putString("forcePersonalizeStep", forcePersonalizeStep)
                controller.navigate(actionId, bundle)
            }
        }
    }
}
