package app.airport

/**
 * Uses the same v3api as arrivals and fails the same way when it was never assigned.
 */
internal suspend fun fetchDepartures(airportCode: String) = AirportRepository.v3api.api.getDepartures(airportCode)
