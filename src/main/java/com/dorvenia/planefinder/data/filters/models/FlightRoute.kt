/*
 * Pairs an arrival and a departure DestinationDescriptor, both required with no defaults.
 */
package com.dorvenia.planefinder.data.filters.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlightRoute(
    val arrival: DestinationDescriptor,
    val departure: DestinationDescriptor,
)
