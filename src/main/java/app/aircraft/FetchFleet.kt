/*
 * Asks the aircraft API for the fleet of an airline IATA code at baseUrl.
 */
package app.aircraft

suspend fun fetchFleet(baseUrl: String, airlineIata: String) =
    AircraftRepository.aircraftApi.service.getFleet(baseUrl, airlineIata)
