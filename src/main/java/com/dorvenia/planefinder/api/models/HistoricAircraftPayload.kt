package com.dorvenia.planefinder.api.models

import com.dorvenia.planefinder.data.aircraft.AircraftPollPayload
import com.squareup.moshi.JsonClass

/**
 * Neither property has a default, so a missing or null aircraft or ts fails decoding.
 */
@JsonClass(generateAdapter = true)
data class HistoricAircraftPayload(
    val aircraft: List<AircraftPollPayload>,
    val ts: Long,
) {
    /** The snapshot time in epoch seconds, under the name playback uses. */
    val timestamp: Long get() = ts
}
