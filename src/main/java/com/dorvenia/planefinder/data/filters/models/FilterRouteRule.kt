/*
 * Holds flight routes to filter on plus a format version defaulting to 1, and wraps
 * RouteFilterPredicate as its aircraft predicate.
 */
package com.dorvenia.planefinder.data.filters.models

import app.aircraft.Aircraft
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import filter.matcher.FilterRule
import app.search.RouteFilterPredicate

@JsonClass(generateAdapter = true)
data class FilterRouteRule(
    val values: List<FlightRoute>,
    @Json(name = "v") val version: Int = 1,
) : FilterRule() {

    /**
     * Each call of the returned lambda builds a new RouteFilterPredicate and casts its result to
     * Boolean; a non-Boolean result throws ClassCastException.
     */
    override fun toPredicate(): (Aircraft) -> Boolean = { RouteFilterPredicate(1, this)(it) as Boolean }
}
