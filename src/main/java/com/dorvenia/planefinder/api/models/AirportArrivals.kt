/*
 * Pairs flights already arrived with flights still arriving; both lists are required.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AirportArrivals(
    val arrived: List<FlightStatus>,
    val arriving: List<FlightStatus>,
)
