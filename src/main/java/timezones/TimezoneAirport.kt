package timezones

import app.airport.Airport
import app.airport.AirportRepository

/** The airport whose time zone playback shows times in; the settings store keeps it by its IATA code. */
typealias TimezoneAirport = Airport

val Airport.id: String get() = iata

/** The shipped airport with this IATA code; an empty or unknown code gives null. */
fun Airport.Companion.fromId(id: String): Airport? = AirportRepository.findAirport(id.ifEmpty { null })?.airport
