/*
 * Pairs flights already departed with flights still departing; both lists are required.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AirportDepartures(
    val departed: List<FlightStatus>,
    val departing: List<FlightStatus>,
)
