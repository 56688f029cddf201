/*
 * Asks the flight API for the historic flight path identified by uuid.
 */
package app.aircraft

suspend fun fetchHistoricFlightPath(uuid: String) =
    AircraftRepository.flightApi.service.getHistoricFlightPath(uuid)
