/*
 * Runs one of two callbacks, chosen by kind. Kind 0 treats captures as a NavController and follows
 * SubscriptionScreenDirections(0)'s action, with the same existence and current-screen checks as
 * the other navigation actions. Any other kind calls captures as a number supplier, converts the
 * result to Float and maps it through ValueMapping.DEFAULT.
 */
package app.settings

import androidx.navigation.NavController
import android.os.Bundle
import components.ValueMapping

class SettingsPlanNavAction(private val kind: Int, private val captures: Any?) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
    0 -> {
        val navController = captures as NavController
        val directions = SubscriptionScreenDirections(0)
        // Only navigate when the action exists and does not lead to the screen already shown
        val action = navController.currentDestination?.getAction(directions.actionId)
            ?: navController.graph.getAction(directions.actionId)
        if (action != null) {
            val currentDestination = navController.currentDestination
            if (currentDestination == null || currentDestination.id != action.destinationId) {
                // Both keys are put with null values rather than left out, so containsKey reports
                // them as present while their values read as null.
                val bundle = Bundle()
                bundle.putString("subscriptionTypeOverride", null)
                bundle.putString("mockType", null)
                navController.navigate(directions.actionId, bundle)
            }
        }
        Unit
    }
    else -> ValueMapping.DEFAULT.map((captures as Function0<Number>).invoke().toFloat())
}
}
