/*
 * Carries the airport code, direction and optional payload for the board-screen navigation action.
 */
package airport.ui

import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.data.settings.AirportDirection

data class AirportBoardAction(
    val code: String,
    val direction: AirportDirection,
    val payload: AirportPayload?,
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    val actionId: Int = R.id.action_airportOverviewScreen_to_airportBoardScreen

    override fun toString(): String =
        "ActionAirportOverviewScreenToAirportBoardScreen(code=$code, direction=$direction, payload=$payload)"
}
