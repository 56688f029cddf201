package app.settings

import android.os.Bundle

/** Kind 0 opens the upsell screen from settings; any other kind returns the value held by [payload]. */
class NavigateToUpsell(
    val kind: Int,
    val payload: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val navController = payload as androidx.navigation.d_2
                // directions supplies only actionId. The "Settings" value reaches the screen
                // through the bundle below, so both must change together.
                val directions = SettingsToPurchaseArgs("Settings")
                val controller = navController.b
                val current = controller.h()
                val actionId = directions.actionId
                val action = current?.p(actionId) ?: controller.i().p(actionId)
                // Navigate only when the action exists and does not lead to the current destination.
                if (action != null) {
                    val destination = controller.h()
                    if (destination == null || destination.b.e != action.a) {
                        val bundle = Bundle()
                        bundle.putString("upsellType", "Settings")
                        // The mockType key is always put, always with a null value.
                        bundle.putString("mockType", null)
                        navController.b(actionId, bundle)
                    }
                }
                return Unit
            }
            else -> return (payload as x0.i_2).e.a
        }
    }
}
