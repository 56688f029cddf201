package app.map2

import airport.ui.AirportDaylightAction2
import androidx.core.os.bundleOf
import android.location.Location
import androidx.navigation.NavController
import com.dorvenia.planefinder.api.models.AirportPayload

/**
 * kind decides how target and payloadValue are cast. A pair that does not match throws
 * ClassCastException.
 */
class PayloadNavigationHandler(val kind: Int, val target: Any?) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(payloadValue: Any?) {
        when (kind) {
            // Kind 0 hands the location to the callback held in target.
            0 -> (target as (Location) -> Unit).invoke(payloadValue as Location)
            else -> {
                // Any other kind treats target as NavController and opens the daylight screen for the
                // payload.
                val nav = target as NavController
                val payload = payloadValue as AirportPayload
                val destination = AirportDaylightAction2(payload)
                val actionId = destination.actionId
                val controller = nav
                // Navigate only when the action is reachable and does not lead to the current destination.
                val action = controller.currentDestination?.getAction(actionId) ?: controller.graph.getAction(actionId)
                if (action != null) {
                    val current = controller.currentDestination
                    if (current == null || current.id != action.destinationId) nav.navigate(actionId, bundleOf("payload" to payload))
                }
            }
        }
    }
}
