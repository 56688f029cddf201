/*
 * Implements a FlightStatus callback with an empty body, so calling it has no effect.
 */
package app.airport.board

import com.dorvenia.planefinder.api.models.FlightStatus

// Ignores the given flight
class FlightStatusNoOp : Function1<FlightStatus, Unit> {
    override fun invoke(status: FlightStatus) {
    }
}
