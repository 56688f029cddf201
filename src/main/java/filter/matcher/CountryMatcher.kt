/*
 * Each airport code is resolved to a country through an IATA descriptor and compared with the
 * descriptor's identifier; the direction picks which comparison decides.
 */
package filter.matcher

import app.aircraft.Aircraft
import com.dorvenia.planefinder.data.filters.models.DestinationDescriptor

/** Matches aircraft flying to and/or from any airport of the descriptor's country. */
internal class CountryMatcher(private val destination: DestinationDescriptor) : (Aircraft) -> Boolean {
	override operator fun invoke(aircraft: Aircraft): Boolean {
		val inbound = countryOf(aircraft.destinationCode) == destination.identifier
		val outbound = countryOf(aircraft.originCode) == destination.identifier
		return when (destination.direction) {
			Direction.Inbound -> inbound
			Direction.Outbound -> outbound
			Direction.Both -> inbound || outbound
		}
	}

	/**
	 * A null code skips resolution and yields null.
	 */
	private fun countryOf(code: String?): String? =
		code?.let { DestinationDescriptor(DestinationType.IATA, destination.direction, it).resolveCode() }
}
