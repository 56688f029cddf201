/*
 * Accepts an aircraft whose destination airport equals the route's arrival identifier.
 */
package filter.matcher

import app.aircraft.Aircraft
import com.dorvenia.planefinder.data.filters.models.FlightRoute

internal class RouteOriginMatcher(private val route: FlightRoute) : (Aircraft) -> Boolean {
	override operator fun invoke(aircraft: Aircraft): Boolean {
		return aircraft.destinationAirport == route.arrival.identifier
	}
}
