/*
 * An aircraft type as read from JSON, with slugs stored under family and manufacturer keys; the
 * transient references stay null after parsing.
 */
package com.dorvenia.planefinder.data.aircraft

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AircraftType(
    val name: String,
    val code: String,
    @Json(name = "family") val familySlug: String?,
    @Json(name = "manufacturer") val manufacturerSlug: String?,
) {
    @Transient var family: AircraftTypeFamily? = null
    @Transient var manufacturer: AircraftManufacturer? = null
}
