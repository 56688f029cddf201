/*
 * Matches an aircraft against one airport identifier, with the descriptor's direction choosing
 * which of the aircraft's codes are compared.
 */
package filter.matcher

import app.aircraft.Aircraft
import com.dorvenia.planefinder.data.filters.models.DestinationDescriptor

internal class DestinationMatcher(private val destination: DestinationDescriptor) : (Aircraft) -> Boolean {
	override operator fun invoke(aircraft: Aircraft): Boolean {
		return when (destination.direction) {
			// Inbound checks only the destination code and Outbound only the origin code, while
			// Both accepts either.
			Direction.Inbound -> aircraft.destinationCode == destination.identifier
			Direction.Outbound -> aircraft.originCode == destination.identifier
			Direction.Both -> aircraft.destinationCode == destination.identifier
					|| aircraft.originCode == destination.identifier
		}
	}
}
