/*
 * Squawk code range with optional bounds and a random UUID id; the transient dirty flag is never
 * serialized.
 */
package com.dorvenia.planefinder.data.filters.models

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class FilterSquawkRange(
    val id: String = UUID.randomUUID().toString(),
    val minValue: Int? = null,
    val maxValue: Int? = null
) {
    @Transient
    var dirty = false
}
