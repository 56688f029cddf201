package app.settings

import android.os.Bundle
import androidx.navigation.NavController
import app.filters.ui.FilterCategory
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/**
 * kind 0 expects a NavController payload. Any other kind expects a function taking FilterCategory, and
 * a payload of the wrong type fails with ClassCastException.
 */
class SettingsLabelsNavigation(
    val kind: Int,
    val payload: Any?,
) : Function0<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val navController = payload as NavController
                val directions = SettingsUpsellDirections("SettingsLabels")
                val navImpl = navController
                val actionId = directions.actionId
                val action = navImpl.currentDestination?.getAction(actionId) ?: navImpl.graph.getAction(actionId)
                // Skip navigation when already at the action's destination
                if (action != null) {
                    val currentDestination = navImpl.currentDestination
                    if (currentDestination == null || currentDestination.id != action.destinationId) {
                        val bundle = Bundle()
                        // This must match the argument given to SettingsUpsellDirections above,
                        // because only this bundle is passed to navigation.
                        bundle.putString("upsellType", "SettingsLabels")
                        bundle.putString("mockType", null)
                        navController.navigate(actionId, bundle)
                    }
                }
            }
            else -> {
                (payload as Function1<FilterCategory, Any?>).invoke(FilterCategory.Airport)
            }
        }
        return Unit
    }
}
