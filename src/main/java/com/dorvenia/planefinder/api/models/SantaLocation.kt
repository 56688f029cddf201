/*
 * Holds a location snapshot; the JSON key "when" maps to whenTs, and every field is optional.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SantaLocation(
    val current: String?,
    val next: String?,
    @Json(name = "when")
    val whenTs: Long?
)
