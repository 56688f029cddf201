/*
 * Fetches aircraft info for a hex id through the ServiceLocator JSON API.
 */
package app.services

suspend fun getAircraftInfo(hexId: String) = ServiceLocator.jsonApi.api.aircraftInfo(hexId)
