package app.airport

/**
 * Uses the same v3api as arrivals.
 */
internal suspend fun fetchDepartures(airportCode: String) = AirportRepository.v3api.api.getDepartures(airportCode)
