package filter.matcher

import app.aircraft.Aircraft
import com.dorvenia.planefinder.data.filters.models.DestinationDescriptor
import com.dorvenia.planefinder.data.filters.models.FilterRouteRule
import com.dorvenia.planefinder.data.filters.models.FlightRoute

/**
 * A route rule matches an aircraft flying any of its routes: its origin fits the route's
 * departure and its destination fits the route's arrival. An end is one airport (IATA), any
 * airport of a country, or any domestic / international airport (same / other country than the
 * flight's other end). No routes means no restriction.
 */
internal class RouteMatcher(private val rule: FilterRouteRule) : (Aircraft) -> Boolean {
	override operator fun invoke(aircraft: Aircraft): Boolean {
		if (rule.values.isEmpty()) return true
		val originCountry = countryOf(aircraft.originCode)
		val destinationCountry = countryOf(aircraft.destinationCode)
		return rule.values.any { route: FlightRoute ->
			fits(route.departure, aircraft.originCode, originCountry, destinationCountry) &&
				fits(route.arrival, aircraft.destinationCode, destinationCountry, originCountry)
		}
	}

	private fun fits(end: DestinationDescriptor, code: String?, country: String?, otherCountry: String?): Boolean =
		when (end.type) {
			DestinationType.IATA -> code != null && code == end.identifier
			DestinationType.Country -> country != null && country == end.identifier
			DestinationType.Domestic -> country != null && country == otherCountry
			DestinationType.International -> country != null && otherCountry != null && country != otherCountry
		}

	private fun countryOf(code: String?): String? =
		code?.let { DestinationDescriptor(DestinationType.IATA, Direction.Both, it).resolveCode() }
}
