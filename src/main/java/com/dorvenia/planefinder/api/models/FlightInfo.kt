/*
 * Carries flight details decoded by Moshi. Every property is nullable, so any key may be missing
 * or null, and days, airports and times stay as raw strings.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlightInfo(
    val daysOfOperation: String?,
    val departureApt: String?,
    val arrivalApt: String?,
    val arrivalDay: String?,
    val journeyTime: String?,
    val codeshares: List<String>?,

    val serviceType: String?,
    val seats: Int?,

    val freightClass: String?,
    val freightCapacity: Float?,
    val passengerClasses: List<String>?,

    val callsign: String?,
    val flightNumber: String?
)
