package filter.matcher

import app.aircraft.Aircraft
import com.dorvenia.planefinder.data.filters.models.FilterCallsignRule

internal class CallsignRuleMatcher(private val rule: FilterCallsignRule) : (Aircraft) -> Boolean {
	override operator fun invoke(aircraft: Aircraft): Boolean {
		// Blank values are ignored; any remaining value matching the callsign is enough.
		val values = rule.values.filter { it.value.isNotBlank() }
		if (values.isEmpty()) return true
		return values.any { value -> StringFilterFunction(value)(aircraft.callsign) as Boolean }
	}
}
