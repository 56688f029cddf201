/*
 * Holds flight details read from JSON through a Moshi-generated adapter, with the two airports
 * read from the keys departureAirportIATA and arrivalAirportIATA. The airline is derived at
 * construction from the flight number's carrier. A companion object builds a sample instance.
 */
package com.dorvenia.planefinder.api.models

import airlines.Airline
import airlines.AirlineRepository
import app.airport.Airport
import com.dorvenia.planefinder.api.services.JsonV3Api
import com.dorvenia.planefinder.data.aircraft.FlightNumberComponents
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because codeshares is non-nullable and has no default, the generated adapter fails on input
 * where that key is missing or null.
 */
@JsonClass(generateAdapter = true)
data class FlightInformation(
    val iata: String?,
    val icao: String?,
    val flightNumber: FlightNumberComponents?,
    val seats: Int?,
    val serviceType: String?,
    @Json(name = "departureAirportIATA") val departureAirport: Airport?,
    @Json(name = "arrivalAirportIATA") val arrivalAirport: Airport?,
    val codeshares: List<FlightNumberComponents>
) {
    /**
     * Computed once at construction and null whenever flightNumber is null. It is declared in the
     * body, so equals, hashCode, copy and toString ignore it.
     */
    val airline: Airline? = flightNumber
            ?.let { AirlineRepository.findAirline(it.carrier) }

    companion object {
        /**
         * This must be declared before mock, because companion properties initialize in textual
         * order and mock calls it with "ATH" and "EWR".
         */
        private val airportAdapter: JsonV3Api.AirportIATAAdapter = JsonV3Api.AirportIATAAdapter()

        //region mock
        private val mock: FlightInformation = FlightInformation(
            "UA125",
            "UAL125",
            FlightNumberComponents("UA", 125),
            318,
            "Passenger",
            airportAdapter.fromJson("ATH"),
            airportAdapter.fromJson("EWR"),
            listOf(
                FlightNumberComponents("AC", 3073),
                FlightNumberComponents("LH", 8841),
                FlightNumberComponents("OS", 7835)
            )
        )

        //endregion
    }
}
