/*
 * Accepts an aircraft when the rule lists no airline codes or its airline code is among them.
 */
package filter.matcher

import app.aircraft.Aircraft
import com.dorvenia.planefinder.data.filters.models.FilterAirlineRule

internal class AirlineMatcher(private val rule: FilterAirlineRule) : (Aircraft) -> Boolean {
	override operator fun invoke(aircraft: Aircraft): Boolean {
		return rule.values.isEmptyOrContains(aircraft.airlineCode)
	}
}
