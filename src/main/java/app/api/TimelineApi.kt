package app.api

import com.dorvenia.planefinder.api.models.APIResponse
import com.dorvenia.planefinder.api.models.AircraftFlight
import com.dorvenia.planefinder.api.services.JsonV3Api
import com.dorvenia.planefinder.ui.timeline.TimelineMode
import gk.AircraftApi

/** The timeline endpoints of the JSON API: the flights of an aircraft, a flight number or a callsign. */
class TimelineApi(val api: AircraftApi = JsonV3Api().api) {

    suspend fun adshexTimeline(adshex: String): APIResponse<List<AircraftFlight>> = api.adshexTimeline(adshex)

    suspend fun flightNumberTimeline(flightNumber: String): APIResponse<List<AircraftFlight>> =
        api.flightNumberTimeline(flightNumber)

    suspend fun callsignTimeline(callsign: String): APIResponse<List<AircraftFlight>> = api.callsignTimeline(callsign)

    /**
     * The flights for [identifier] read as [mode] (a hex code, flight number or callsign). An answer
     * with success=false throws with the server's reason.
     */
    suspend fun timeline(mode: TimelineMode, identifier: String): List<AircraftFlight> {
        val response = when (mode) {
            TimelineMode.ADSHEX -> adshexTimeline(identifier)
            TimelineMode.FLIGHT_NUMBER -> flightNumberTimeline(identifier)
            TimelineMode.CALLSIGN -> callsignTimeline(identifier)
        }
        if (!response.success) throw IllegalStateException(response.reason ?: "timeline unavailable")
        return response.payload
    }
}
