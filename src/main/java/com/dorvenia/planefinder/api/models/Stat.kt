package com.dorvenia.planefinder.api.models

import android.os.Parcelable
import com.squareup.moshi.Json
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
) : Parcelable {
    val delayedRatio: Float get() = delayed
    val veryDelayedRatio: Float get() = veryDelayed
    val cancelledRatio: Float get() = cancelled
}
