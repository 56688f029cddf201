/*
 * Holds position sources to filter on plus a format version defaulting to 1; SourceMatcher built
 * from it is the aircraft predicate.
 */
package com.dorvenia.planefinder.data.filters.models

import app.aircraft.Aircraft
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import filter.matcher.FilterRule
import filter.matcher.SourceMatcher

@JsonClass(generateAdapter = true)
data class FilterSourceRule(
    val values: List<PositionSource>,
    @Json(name = "v") val version: Int = 1,
) : FilterRule() {

    override fun toPredicate(): (Aircraft) -> Boolean = SourceMatcher(this)
}
