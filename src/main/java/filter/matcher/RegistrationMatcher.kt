/*
 * Accepts an aircraft whose registration passes at least one non-blank string value of the rule.
 */
package filter.matcher

import app.aircraft.Aircraft
import com.dorvenia.planefinder.data.filters.models.FilterRegistrationRule

internal class RegistrationMatcher(private val rule: FilterRegistrationRule) : (Aircraft) -> Boolean {
	override operator fun invoke(aircraft: Aircraft): Boolean {
		val values = rule.values.filter { it.value.isNotBlank() }
		// Blank values are dropped first; when none remain, every aircraft passes.
		if (values.isEmpty()) return true
		return values.any { value ->
			val matcher = StringFilterFunction(value)
			matcher(aircraft.reg) as Boolean
		}
	}
}
