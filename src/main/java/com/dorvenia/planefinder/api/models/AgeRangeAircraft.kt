package com.dorvenia.planefinder.api.models

/** One year's bar of a fleet's age chart: how many of the fleet first flew in [year]. */
data class AgeRangeAircraft(
    val year: Int,
    val count: Int,
    val isCurrentAircraft: Boolean,
    val isAverage: Boolean,
)
