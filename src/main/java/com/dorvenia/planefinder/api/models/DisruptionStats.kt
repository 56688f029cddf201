/*
 * Holds flight disruption statistics read from snake_case JSON keys, plus one derived percentage.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ACTUAL DATA CLASS
 */
@JsonClass(generateAdapter = true)
data class DisruptionStats(
    @Json(name = "total_flights") val totalFlights: Int,
    @Json(name = "avg_delay") val avgDelay: Float,
    @Json(name = "cancelled_percentage") val cancelledPercentage: Int,
    @Json(name = "late_percentage") val latePercentage: Int,
    @Json(name = "on_time") val onTime: Int,
    val late: Int,
    val early: Int,
    val cancelled: Int,
    @Json(name = "total_delay_secs") val totalDelaySecs: Int,
    val score: Float,
    val trend: String,
) {
    /**
     * Counts late plus cancelled flights as disrupted, truncated toward zero: 3 cancelled and 7
     * late of 40 gives 10 / 40 * 100 = 25. With zero flights, NaN becomes 0 and infinity becomes
     * Int.MAX_VALUE.
     */
    val disruptionPercentage: Int
        get() = (((cancelled + late).toDouble() / totalFlights) * 100).toInt()
}
