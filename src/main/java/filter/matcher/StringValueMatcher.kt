/*
 * Accepts an aircraft when the string filter function built from the value, applied to its plane
 * type, returns true.
 */
package filter.matcher

import app.aircraft.Aircraft
import com.dorvenia.planefinder.data.filters.models.FilterStringValue

internal class StringValueMatcher(private val value: FilterStringValue) : (Aircraft) -> Boolean {
	override operator fun invoke(aircraft: Aircraft): Boolean {
		val matcher = StringFilterFunction(value)
		return matcher(aircraft.planeType) as Boolean
	}
}
