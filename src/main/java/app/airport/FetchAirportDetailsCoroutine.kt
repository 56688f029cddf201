/*
 * Fetches details by IATA code through v2api, which stays unset until the application is
 * initialized.
 */
package app.airport

internal suspend fun Airport.fetchAirportDetails() = AirportRepository.v2api.api.getAirportDetails(iata)
