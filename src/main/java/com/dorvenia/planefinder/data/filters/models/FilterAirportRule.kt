/*
 * Airport filter rule holding destination descriptors and a version (JSON key "v", default 1); its
 * predicate is an AirportMatcher built from the rule.
 */
package com.dorvenia.planefinder.data.filters.models

import app.aircraft.Aircraft
import filter.matcher.AirportMatcher
import filter.matcher.FilterRule
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterAirportRule(
  val values: List<DestinationDescriptor>,
  @Json(name = "v")
  val version: Int = 1,
) : FilterRule() {
  override fun toPredicate(): (aircraft: Aircraft) -> Boolean {
    return AirportMatcher(this)
  }
}
