/*
 * A function object that writes the given status's flightKey into the MutableState it was built
 * with, replacing any earlier value.
 */
package app.airport.board

import androidx.compose.runtime.MutableState
import com.dorvenia.planefinder.api.models.FlightStatus
import app.myflights2.MyFlightCandidate as FlightKey

internal class FlightStatusSetter(
    private val navController: MutableState<FlightKey?>,
) : (FlightStatus) -> Unit {
    override fun invoke(status: FlightStatus) {
        navController.value = status.flightKey
    }
}
