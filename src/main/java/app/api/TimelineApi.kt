package app.api

import com.dorvenia.planefinder.api.models.APIResponse
import com.dorvenia.planefinder.api.models.AircraftFlight
import com.dorvenia.planefinder.api.services.JsonV3Api
import gk.AircraftApi

/** The timeline endpoints of the JSON API: the flights of an aircraft, a flight number or a callsign. */
class TimelineApi(val api: AircraftApi = JsonV3Api().api) {

    suspend fun adshexTimeline(adshex: String): APIResponse<List<AircraftFlight>> = api.adshexTimeline(adshex)

    suspend fun flightNumberTimeline(flightNumber: String): APIResponse<List<AircraftFlight>> =
        api.flightNumberTimeline(flightNumber)

    suspend fun callsignTimeline(callsign: String): APIResponse<List<AircraftFlight>> = api.callsignTimeline(callsign)
}
