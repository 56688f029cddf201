package app.airport

/**
 * Goes to the server the "planefinder.server" setting names (v3api follows it).
 */
internal suspend fun fetchArrivals(airportCode: String) = AirportRepository.v3api.api.getArrivals(airportCode)
