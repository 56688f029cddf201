/*
 * Accepts an aircraft when its family field exactly equals the given callsign string.
 */
package filter.matcher

import app.aircraft.Aircraft

internal class CallsignMatcher(private val callsign: String) : (Aircraft) -> Boolean {
	override operator fun invoke(aircraft: Aircraft): Boolean {
		return aircraft.family == callsign
	}
}
