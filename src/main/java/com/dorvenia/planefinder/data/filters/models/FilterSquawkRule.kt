/*
 * Holds a list of squawk ranges plus a format version stored under "v" with default 1, and turns
 * itself into an aircraft predicate through SquawkRuleFilter.
 */
package com.dorvenia.planefinder.data.filters.models

import app.aircraft.Aircraft
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import filter.matcher.FilterRule
import filter.matcher.SquawkRuleFilter

@JsonClass(generateAdapter = true)
data class FilterSquawkRule(
    val values: List<FilterSquawkRange>,
    @Json(name = "v")
    val version: Int = 1
): FilterRule() {

    override fun toPredicate(): (Aircraft) -> Boolean {
        return SquawkRuleFilter(this)
    }
}
