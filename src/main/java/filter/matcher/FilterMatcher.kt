/*
 * Accepts an aircraft only when every rule of the filter, turned into a predicate, accepts it; a
 * filter with no rules accepts all.
 */
package filter.matcher

import app.aircraft.Aircraft
import com.dorvenia.planefinder.data.filters.models.Filter

internal class FilterMatcher(private val filter: Filter) : (Aircraft) -> Boolean {
	override operator fun invoke(aircraft: Aircraft): Boolean {
		val rules = filter.rules
		if (rules.isEmpty()) return true
		// all stops at the first rejecting rule, so later predicates are not built.
		return rules.all { rule ->
			val predicate = rule.toPredicate()
			predicate(aircraft)
		}
	}
}
