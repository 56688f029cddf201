/*
 * Describes a flight decoded by Moshi, with the two airport properties read from JSON keys named
 * differently from the properties. Only codeshares is non-nullable, so it alone must be present
 * and non-null in parsed input. The companion holds a fixed sample instance.
 */
package com.dorvenia.planefinder.api.models

import app.airport.Airport
import com.dorvenia.planefinder.data.aircraft.FlightNumberComponents
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Flight(
    val liveAdshex: String?,
    val codeshares: List<FlightNumberComponents>,
    @Json(name = "departureAirportIATA") val departureAirport: Airport?,
    @Json(name = "arrivalAirportIATA") val arrivalAirport: Airport?,
    val freightCapacity: Double?,
    val freightClass: String?,

    val serviceType: String?,
    val seats: Int?
) {
    /**
     * The sample flies Brisbane to Sydney with three codeshares and leaves liveAdshex null.
     */
    companion object {
        // Fixed sample flight
        val mock: Flight = Flight(
            liveAdshex = null,
            codeshares = listOf(
                FlightNumberComponents("RJ", 3016),
                FlightNumberComponents("QR", 6258),
                FlightNumberComponents("IB", 7558)
            ),
            departureAirport = Airport.Brisbane,
            arrivalAirport = Airport.Sydney,
            freightCapacity = 40.2,
            freightClass = "Containers",
            serviceType = "Passenger",
            seats = 298
        )
    }
}
