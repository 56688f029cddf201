package com.dorvenia.planefinder.data.filters.models

import app.aircraft.Aircraft
import filter.matcher.FilterRule
import moshi.Json
import moshi.JsonClass
import predicates.CallsignMatcher

/**
 * JSON keys are "values" and "v"; when "v" is absent the version becomes 1.
 */
@JsonClass(generateAdapter = true)
data class FilterCallsignRule(
  val values: List<FilterStringValue>,
  @Json(name = "v")
  val version: Int = 1,
) : FilterRule() {
  override fun toPredicate(): (aircraft: Aircraft) -> Boolean {
    return CallsignMatcher(1, this)
  }
}
