/*
 * Builds a callback that turns an airport code and an optional payload into a navigation call to
 * the performance screen. It takes the action id from AirportPerformanceAction and looks the
 * action up on the current destination, then on the graph. It packs the arguments into a Bundle
 * before navigating.
 */
package airport.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavController
import com.dorvenia.planefinder.api.models.AirportPayload
import java.io.Serializable

/**
 * Creates the handler that opens the airport performance screen for the given airport code and payload.
 */
fun NavigateToAirportPerformance(
    navController: NavController
): (String, AirportPayload?) -> Unit =
    { code, payload ->
        val action = AirportPerformanceAction(code, payload)
        val actionId = action.actionId
        val navAction = navController.currentDestination?.getAction(actionId)
            ?: navController.graph.getAction(actionId)
        // Navigate only when the action is reachable and its destination is not already shown.
        if (navAction != null && navController.currentDestination?.id != navAction.destinationId) {
            val bundle = Bundle()
            bundle.putString("code", code)
            // Picks the Bundle method by the payload's declared class, not its runtime value, so a
            // null payload still takes the same branch.
            if (Parcelable::class.java.isAssignableFrom(AirportPayload::class.java)) {
                bundle.putParcelable("payload", payload as Parcelable?)
            } else {
                if (!Serializable::class.java.isAssignableFrom(AirportPayload::class.java)) {
                    throw UnsupportedOperationException(
                        AirportPayload::class.java.name
                            .plus(" must implement Parcelable or Serializable or must be an Enum.")
                    )
                }
                bundle.putSerializable("payload", payload as Serializable?)
            }
            // The direction argument is always sent as null.
            bundle.putString("direction", null)
            navController.navigate(actionId, bundle)
        }
    }
