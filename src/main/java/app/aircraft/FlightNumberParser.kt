package app.aircraft

import airlines.AirlineRepository
import com.dorvenia.planefinder.data.aircraft.FlightNumberComponents

/**
 * Parses a flight number query.
 * Returns null if the query doesn't look like a flight number.
 */
fun String.parseFlightNumber(): FlightNumberComponents? {
    val upper = this.uppercase()
    val match = FlightNumberComponents.flightNumberRegex.find(upper) ?: return null
    val groups = match.groups
    // A match whose digit group doesn't fit an Int counts as no flight number.
    val flightDigits = groups[2]?.value?.toIntOrNull() ?: return null
    val carrierInput = groups[1]?.value!!

    // Resolve carrier to the airline's code (IATA, else ICAO), as the search and my flights look it up
    val airline = AirlineRepository.findAirline(carrierInput)
    // Unknown carriers fall back to the uppercased code as typed.
    val displayName = airline?.code ?: carrierInput

    return FlightNumberComponents(displayName, flightDigits)
}
