/*
 * Holds the arguments and action id for navigating from the board to the airport performance
 * screen.
 */
package app.airport.board

import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AirportPayload

data class AirportPerformanceAction(
    val code: String,
    val payload: AirportPayload?,
    val direction: String?
) {
    /**
     * It is declared in the body, so equals, hashCode and copy ignore it.
     */
    val actionId: Int = R.id.action_airportBoardScreen_to_airportPerformanceScreen

    override fun toString(): String =
        "ActionAirportBoardScreenToAirportPerformanceScreen(code=$code, payload=$payload, direction=$direction)"
}
