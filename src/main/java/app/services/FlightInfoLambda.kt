/*
 * Fetches flight info for a flight id through the ServiceLocator JSON API.
 */
package app.services

suspend fun getFlightInfo(flightId: String) = ServiceLocator.jsonApi.api.flightInfo(flightId)
