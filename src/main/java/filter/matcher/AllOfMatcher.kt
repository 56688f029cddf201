/*
 * Accepts an aircraft only when both wrapped functions return exactly true for it; null or any
 * other value counts as no match.
 */
package filter.matcher

import app.aircraft.Aircraft

internal class AllOfMatcher(
	private val first: (Aircraft) -> Any?,
	private val second: (Aircraft) -> Any?,
	private val aircraft: Aircraft,
) : (Aircraft) -> Boolean {
	override operator fun invoke(it: Aircraft): Boolean {
		return listOf(first, second).all { match -> match(it) == true }
	}
}
