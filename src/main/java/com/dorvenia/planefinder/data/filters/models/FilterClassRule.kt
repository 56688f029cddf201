/*
 * Class filter rule holding a single Int value, not a list, plus a version under "v", default 1;
 * its predicate is a ClassMatcher.
 */
package com.dorvenia.planefinder.data.filters.models

import app.aircraft.Aircraft
import filter.matcher.ClassMatcher
import filter.matcher.FilterRule
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterClassRule(
  val value: Int,
  @Json(name = "v")
  val version: Int = 1,
) : FilterRule() {
  override fun toPredicate(): (aircraft: Aircraft) -> Boolean {
    return ClassMatcher(this)
  }
}
