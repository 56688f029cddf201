/*
 * Altitude filter rule holding FilterRangeValue entries and a version under JSON key "v", default
 * 1; toPredicate wraps the rule in an AltitudeRangeMatcher.
 */
package com.dorvenia.planefinder.data.filters.models

import app.aircraft.Aircraft
import filter.matcher.AltitudeRangeMatcher
import filter.matcher.FilterRule
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterAltitudeRule(
  val values: List<FilterRangeValue>,
  @Json(name = "v")
  val version: Int = 1,
) : FilterRule() {
  override fun toPredicate(): (aircraft: Aircraft) -> Boolean {
    return AltitudeRangeMatcher(this)
  }
}
