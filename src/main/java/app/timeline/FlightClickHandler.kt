/*
 * Turns a tap on a flight into one of four outcomes, chosen by the first condition that matches,
 * in order.
 */
package app.timeline

import androidx.compose.runtime.MutableState
import purchase.TimelineAction
import com.dorvenia.planefinder.api.models.AircraftFlight

internal class FlightClickHandler(
    private val allowPlayback: Boolean,
    private val onPlayback: (TimelineAction) -> Unit,
    private val onFlightIdSelected: (String?) -> Unit,
    private val selectedFlightState: MutableState<Any?>,
    private val onFlightNameSelected: (String) -> Unit,
) : (AircraftFlight) -> Unit {
    override fun invoke(flight: AircraftFlight) {
        when {
            // Checked first: a live flight tapped without playback permission only emits the
            // single-flight playback action, whatever its other fields hold.
            flight.isLive == true && !allowPlayback -> {
                onPlayback(TimelineAction.SingleFlightPlayback)
            }
            flight.hasNoFlightKey() -> {
                selectedFlightState.value = flight.getFlightId()
            }
            flight.isNotable == true && flight.adshex != null -> {
                onFlightIdSelected(flight.adshex)
            }
            else -> {
                // Covers every remaining flight; when flightKey is null, nothing is called.
                flight.flightKey?.let(onFlightNameSelected)
            }
        }
    }
}
