/*
 * An aircraft-type rule made of type codes and family names, which turns into a matching
 * predicate.
 */
package com.dorvenia.planefinder.data.filters.models

import app.aircraft.Aircraft
import filter.matcher.FilterAircraftRuleMatcher
import filter.matcher.FilterRule
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterAircraftRule(
    val codes: List<FilterStringValue>,
    val families: List<String>,

    @Json(name = "v")
    val version: Int = 1
) : FilterRule() {
    /**
     * The rule object itself is handed to the matcher.
     */
    override fun toPredicate(): (Aircraft) -> Boolean =
        FilterAircraftRuleMatcher(this)
}
