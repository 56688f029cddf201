/*
 * Holds an optional minimum and maximum with a string id defaulting to a random UUID.
 */
package com.dorvenia.planefinder.data.filters.models

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class FilterRangeValue(
    val id: String = UUID.randomUUID().toString(),
    val minValue: Double?,
    val maxValue: Double?) {
    @Transient
    var idGenerated: Boolean = false
}
