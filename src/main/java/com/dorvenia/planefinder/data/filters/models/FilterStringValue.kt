package com.dorvenia.planefinder.data.filters.models

import com.squareup.moshi.JsonClass
import filter.FilterStringMatchType
import java.util.UUID

/**
 * A single string value with match type for filtering.
 *
 * @property id Unique identifier for the string value.
 * @property value The string value to match against.
 * @property matchType How the value should be matched.
 * @property dirty Transient flag, not included in JSON serialization.
 */
@JsonClass(generateAdapter = true)
data class FilterStringValue(
    val id: String = UUID.randomUUID().toString(),
    val value: String,
    val matchType: FilterStringMatchType = FilterStringMatchType.Contains
) {
    /**
     * Body property, so equals, hashCode and copy ignore it; a copy starts with dirty false.
     */
    @Transient
    var dirty = false
}
