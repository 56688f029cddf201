/*
 * Asks the flight API for photos of ident, passing 1 as the second argument.
 */
package app.aircraft

suspend fun fetchAircraftPhoto(ident: String) = AircraftRepository.flightApi.service.getPhotos(ident, 1)
