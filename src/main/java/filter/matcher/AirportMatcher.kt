package filter.matcher

import app.aircraft.Aircraft
import com.dorvenia.planefinder.data.filters.models.FilterAirportRule
import predicates.DestinationMatcherFactory

internal class AirportMatcher(private val rule: FilterAirportRule) : (Aircraft) -> Boolean {
	override operator fun invoke(aircraft: Aircraft): Boolean {
		val matchers = buildList<(Aircraft) -> Boolean> {
			rule.values.forEach { descriptor ->
				when (descriptor.type) {
					DestinationType.IATA -> add(DestinationMatcher(descriptor))

					DestinationType.Country -> add(DestinationMatcherFactory(1, descriptor))

					else -> {}
				}
			}
		}
		// If every descriptor was skipped, the rule accepts every aircraft.
		if (matchers.isEmpty()) return true
		return matchers.any { it(aircraft) }
	}
}
