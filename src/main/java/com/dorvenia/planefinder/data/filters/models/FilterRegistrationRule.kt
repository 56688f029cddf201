/*
 * Holds registration filter values plus a format version for Moshi, defaulting to 1, and turns
 * itself into an aircraft predicate through RegistrationMatcher.
 */
package com.dorvenia.planefinder.data.filters.models

import app.aircraft.Aircraft
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import filter.matcher.FilterRule
import filter.matcher.RegistrationMatcher

@JsonClass(generateAdapter = true)
data class FilterRegistrationRule(
    val values: List<FilterStringValue>,
    @Json(name = "v") val version: Int = 1,
) : FilterRule() {

    override fun toPredicate(): (Aircraft) -> Boolean = RegistrationMatcher(this)
}
