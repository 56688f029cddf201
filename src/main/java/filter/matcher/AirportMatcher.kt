/*
 * Turns each airport descriptor of the rule into a matcher and accepts an aircraft if any of them
 * matches.
 */
package filter.matcher

import app.aircraft.Aircraft
import com.dorvenia.planefinder.data.filters.models.FilterAirportRule

internal class AirportMatcher(private val rule: FilterAirportRule) : (Aircraft) -> Boolean {
	override operator fun invoke(aircraft: Aircraft): Boolean {
		val matchers = buildList<(Aircraft) -> Boolean> {
			rule.values.forEach { descriptor ->
				when (descriptor.type) {
					DestinationType.IATA -> add(DestinationMatcher(descriptor))

					DestinationType.Country -> add(CountryMatcher(descriptor))

					else -> {}
				}
			}
		}
		// Descriptors of other types add no matcher, so a rule with only those, or with no
		// descriptors, accepts every aircraft.
		if (matchers.isEmpty()) return true
		return matchers.any { it(aircraft) }
	}
}
