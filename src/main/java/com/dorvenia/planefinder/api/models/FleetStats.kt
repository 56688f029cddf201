package com.dorvenia.planefinder.api.models

/**
 * A fleet's age chart: its size, average age and year, the count axis (0 to [axisMax] in
 * [axisSteps] steps) and one bar per year, ordered by year.
 */
data class FleetStats(
    val fleetSize: Int,
    val averageAge: Int?,
    val averageYear: Int?,
    val axisMax: Int,
    val axisSteps: Int,
    val bars: List<AgeRangeAircraft>,
) {
    /** The counts the axis labels and grid lines mark, from 0 to [axisMax]. */
    val axisValues: List<Int> get() = (0..axisSteps).map { it * axisMax / axisSteps }

    /** The bar of the shown aircraft's year, where the chart starts; -1 when none is. */
    val initialIndex: Int get() = bars.indexOfFirst { it.isCurrentAircraft }
}
