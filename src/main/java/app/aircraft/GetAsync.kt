/*
 * Forwards the query and lookup type unchanged to AircraftRepository.getAsync.
 */
package app.aircraft

suspend fun getAsync(query: String, type: AircraftRegistry.AircraftLookupType) =
    AircraftRepository.getAsync(query, type)
