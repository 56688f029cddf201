/*
 * Accepts every aircraft regardless of its data.
 */
package filter.matcher

import app.aircraft.Aircraft

internal class AlwaysTrueMatcher : (Aircraft) -> Boolean {
	override fun invoke(it: Aircraft): Boolean {
		return true
	}
}
