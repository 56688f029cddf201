package gk

import app.airport.AirportRepository
import app.map5.AirportMarker
import com.dorvenia.planefinder.api.services.JsonV3Api
import com.dorvenia.planefinder.api.services.shared

/**
 * The client airport details are fetched with; it shares JsonV3Api's Retrofit service.
 */
class AirportIcons {
    val api: AircraftApi get() = JsonV3Api.shared.api

    /** The shipped airport's map marker for an IATA code; null or unknown gives null. */
    fun findAirport(iata: String?): AirportMarker? = AirportRepository.findAirport(iata)
}
