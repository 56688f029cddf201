/*
 * Callsign filter rule holding FilterStringValue entries and a version under JSON key "v", default
 * 1; toPredicate returns a CallsignRuleMatcher for the rule.
 */
package com.dorvenia.planefinder.data.filters.models

import app.aircraft.Aircraft
import filter.matcher.FilterRule
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import filter.matcher.CallsignRuleMatcher

@JsonClass(generateAdapter = true)
data class FilterCallsignRule(
  val values: List<FilterStringValue>,
  @Json(name = "v")
  val version: Int = 1,
) : FilterRule() {
  override fun toPredicate(): (aircraft: Aircraft) -> Boolean {
    return CallsignRuleMatcher(this)
  }
}
