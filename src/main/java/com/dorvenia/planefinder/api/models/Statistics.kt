/*
 * Holds nullable daily and hourly Stat lists, read from the daily_stats and hourly_stats keys, and
 * can be passed between Android components as a Parcelable.
 */
package com.dorvenia.planefinder.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class Statistics(
    @Json(name = "daily_stats")
    val dailyStats: List<Stat>?,
    @Json(name = "hourly_stats")
    val hourlyStats: List<Stat>?
) : Parcelable
