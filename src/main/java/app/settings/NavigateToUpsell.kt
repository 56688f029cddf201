package app.settings

import android.os.Bundle
import androidx.navigation.NavController

/** Kind 0 opens the upsell screen from settings; any other kind returns the value held by [payload]. */
class NavigateToUpsell(
    val kind: Int,
    val payload: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val navController = payload as NavController
                // directions supplies only actionId. The "Settings" value reaches the screen
                // through the bundle below, so both must change together.
                val directions = SettingsToPurchaseArgs("Settings")
                val controller = navController
                val current = controller.currentDestination
                val actionId = directions.actionId
                val action = current?.p(actionId) ?: controller.graph.getAction(actionId)
                // Navigate only when the action exists and does not lead to the current destination.
                if (action != null) {
                    val destination = controller.currentDestination
                    if (destination == null || destination.id != action.destinationId) {
                        val bundle = Bundle()
                        bundle.putString("upsellType", "Settings")
                        // The mockType key is always put, always with a null value.
                        bundle.putString("mockType", null)
                        navController.navigate(actionId, bundle)
                    }
                }
                return Unit
            }
            else -> return (payload as x0.i_2).e.a
        }
    }
}
