package airport.ui

import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AirportPayload

data class AirportPerformanceAction(
    val code: String,
    val payload: AirportPayload?
) {
    /**
     * This is left out of equals and hashCode. The override below hashes only code and payload, so
     * a null payload gives code.hashCode() × 961.
     */
    val actionId: Int = R.id.action_airportOverviewScreen_to_airportPerformanceScreen

    // The trailing factor accounts for the direction slot, which is always null.
    override fun hashCode(): Int = (code.hashCode() * 31 + (payload?.hashCode() ?: 0)) * 31

    override fun toString(): String =
        "ActionAirportOverviewScreenToAirportPerformanceScreen(code=$code, payload=$payload, direction=null)"
}
