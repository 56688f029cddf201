/*
 * Holds one aircraft registration from an airline fleet with three optional milestone dates, and
 * reduces them to a single effective date.
 */
package com.dorvenia.planefinder.api.models

import com.dorvenia.planefinder.api.services.JsonV3Api
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class AirlineFleetEntry(
    val registration: String,
    val firstFlightDate: ZonedDateTime?,
    val deliveredDate: ZonedDateTime?,
    val rolloutDate: ZonedDateTime?,
) {

    /**
     * Prefers the delivery date, then rollout, then first flight, so with delivered and rollout
     * both null it yields the first-flight date, and it is null only when all three are null.
     */
    val effectiveDate: ZonedDateTime?
        get() = deliveredDate ?: rolloutDate ?: firstFlightDate

    companion object {
        private val dateAdapter = JsonV3Api.ZonedDateTimeAdapter()
        private val mock = AirlineFleetEntry(
            registration = "D-ANRB",
            firstFlightDate = dateAdapter.fromJson(1669593600L),
            deliveredDate = dateAdapter.fromJson(1671408000L),
            rolloutDate = null,
        )
    }
}
