package com.dorvenia.planefinder.api.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.dorvenia.planefinder.data.settings.PerformanceCategory
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * An airport's punctuality over one day or hour starting at [timestamp] (epoch seconds): the share
 * (0 to 1) of its flights that were on time, delayed, very delayed and cancelled.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Stat(
    @Json(name = "ts") val timestamp: Long,
    @Json(name = "on_time") val onTimeRatio: Float,
    val delayed: Float,
    @Json(name = "very_delayed") val veryDelayed: Float,
    val cancelled: Float,
    /** How many flights the period had. */
    val n: Int = 0,
    /** The period's flights by airline, aircraft type and country (code to count). */
    val airlines: Map<String, Int> = emptyMap(),
    val aircraft: Map<String, Int> = emptyMap(),
    val countries: Map<String, Int> = emptyMap(),
) : Parcelable {
    /** The flights by [category], most first. */
    fun breakdown(category: PerformanceCategory): List<Pair<String, Int>> = when (category) {
        PerformanceCategory.AIRLINES, PerformanceCategory.ROUTE -> airlines
        PerformanceCategory.AIRCRAFT -> aircraft
        PerformanceCategory.COUNTRY -> countries
    }.toList().sortedByDescending { it.second }


    val delayedRatio: Float get() = delayed
    val veryDelayedRatio: Float get() = veryDelayed
    val cancelledRatio: Float get() = cancelled
}
