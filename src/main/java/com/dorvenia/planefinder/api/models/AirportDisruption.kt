/*
 * Holds one airport's disruption record: its IATA code, read from the JSON key "IATA", its name,
 * score and rank, and separate arrival and departure statistics.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AirportDisruption(
    @Json(name = "IATA")
    val iata: String,
    val name: String,
    val score: Float,
    val rank: Int,
    val arrivals: DisruptionStats,
    val departures: DisruptionStats,
)
