package com.dorvenia.planefinder.data.filters.models

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class FilterSquawkRange(
    val id: String = UUID.randomUUID().toString(),
    val minValue: Int?,
    val maxValue: Int?
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    @Transient
    var dirty = false
}
