/*
 * A rule that keeps a list of airline values and turns it into a matching predicate.
 */
package com.dorvenia.planefinder.data.filters.models

import app.aircraft.Aircraft
import filter.matcher.AirlineMatcher
import filter.matcher.FilterRule
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterAirlineRule(
    val values: List<String>,

    @Json(name = "v")
    val version: Int = 1
) : FilterRule() {
    /**
     * The predicate is an AirlineMatcher built from this rule.
     */
    override fun toPredicate(): (Aircraft) -> Boolean =
        AirlineMatcher(this)
}
