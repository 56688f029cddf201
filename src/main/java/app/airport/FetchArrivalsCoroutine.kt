package app.airport

/**
 * v3api is lateinit, so this throws if the repository loaded before the application was
 * initialized.
 */
internal suspend fun fetchArrivals(airportCode: String) = AirportRepository.v3api.api.getArrivals(airportCode)
