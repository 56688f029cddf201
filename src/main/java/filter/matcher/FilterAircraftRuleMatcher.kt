/*
 * Builds matchers from the rule's families and non-blank type codes and accepts an aircraft when
 * any of them matches.
 */
package filter.matcher

import app.aircraft.Aircraft
import com.dorvenia.planefinder.data.filters.models.FilterAircraftRule

internal class FilterAircraftRuleMatcher(private val rule: FilterAircraftRule) : (Aircraft) -> Boolean {
	override operator fun invoke(aircraft: Aircraft): Boolean {
		val matchers = buildList {
			rule.families.forEach { callsign ->
				add(CallsignMatcher(callsign))
			}
			// Blank codes are skipped before any matcher is made for them.
			rule.codes
					.filter { it.value.isNotBlank() }
					.forEach { code ->
						add(StringValueMatcher(code))
					}
		}
		// With no families and no non-blank codes, every aircraft passes.
		if (matchers.isEmpty()) return true
		return matchers.any { it(aircraft) }
	}
}
