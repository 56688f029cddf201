/*
 * Groups four lists Moshi parses from one JSON object; each is required and must be non-null.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExplorePayload(
    val trending: List<TrendingFlight>,
    val squawk: List<HistoricFlight>,
    val notable: List<HistoricFlight>,
    val disruption: List<AirportDisruption>
)
