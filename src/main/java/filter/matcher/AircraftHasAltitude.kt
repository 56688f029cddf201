/*
 * Accepts only aircraft whose reported altitude is strictly above zero; zero is rejected.
 */
package filter.matcher

import app.aircraft.Aircraft

internal class AircraftHasAltitude : (Aircraft) -> Boolean {
	override operator fun invoke(aircraft: Aircraft): Boolean {
		return aircraft.altitude > 0
	}
}
