/*
 * Accepts an aircraft whose altitude lies inside at least one of the rule's ranges, with both
 * bounds inclusive.
 */
package filter.matcher

import app.aircraft.Aircraft
import com.dorvenia.planefinder.data.filters.models.FilterAltitudeRule

internal class AltitudeRangeMatcher(private val rule: FilterAltitudeRule) : (Aircraft) -> Boolean {
	override operator fun invoke(aircraft: Aircraft): Boolean {
		// Ranges with neither bound set are dropped; if none remain, every aircraft passes.
		val ranges = rule.values.filter { it.minValue != null || it.maxValue != null }
		if (ranges.isEmpty()) return true
		return ranges.any { range ->
			val withinMin = range.minValue?.let { aircraft.altitude >= it.toDouble() } ?: true
			val withinMax = range.maxValue?.let { aircraft.altitude <= it.toDouble() } ?: true
			withinMin && withinMax
		}
	}
}
