/*
 * Asks the aircraft API for details by ICAO hex, data source and flight number.
 */
package app.aircraft

suspend fun fetchAircraftDetails(aircraft: Aircraft) = AircraftRepository.aircraftApi.service.getAircraftDetails(
    aircraft.icaoHex,
    aircraft.dataSource,
    aircraft.flightNumber
)
