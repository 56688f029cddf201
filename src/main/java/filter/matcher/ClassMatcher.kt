/*
 * Treats the aircraft class and the rule value as bit sets and accepts on any shared bit, e.g. 5
 * and 4 give 4, a match.
 */
package filter.matcher

import app.aircraft.Aircraft
import com.dorvenia.planefinder.data.filters.models.FilterClassRule

internal class ClassMatcher(private val rule: FilterClassRule) : (Aircraft) -> Boolean {
	override operator fun invoke(aircraft: Aircraft): Boolean {
		return (aircraft.aircraftClass and rule.value) != 0
	}
}
