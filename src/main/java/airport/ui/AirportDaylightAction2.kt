/*
 * Carries the required payload for the daylight-screen navigation action, with the action id kept
 * outside equals and hashCode.
 */
package airport.ui

import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AirportPayload

data class AirportDaylightAction2(
    val payload: AirportPayload
) {
    val actionId: Int = R.id.action_airportOverviewScreen_to_airportDaylightScreen

    override fun toString(): String =
        "ActionAirportOverviewScreenToAirportDaylightScreen(payload=$payload)"
}
