/*
 * Holds range values for speed filtering plus a format version defaulting to 1; SpeedRuleFilter
 * built from it is the aircraft predicate.
 */
package com.dorvenia.planefinder.data.filters.models

import app.aircraft.Aircraft
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import filter.matcher.FilterRule
import filter.matcher.SpeedRuleFilter

@JsonClass(generateAdapter = true)
data class FilterSpeedRule(
    val values: List<FilterRangeValue>,
    @Json(name = "v") val version: Int = 1,
) : FilterRule() {

    override fun toPredicate(): (Aircraft) -> Boolean = SpeedRuleFilter(this)
}
