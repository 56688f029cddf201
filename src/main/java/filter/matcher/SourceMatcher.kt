/*
 * Maps the aircraft's data source number to a position source and accepts it if the rule lists no
 * sources or includes it.
 */
package filter.matcher

import app.aircraft.Aircraft
import com.dorvenia.planefinder.data.filters.models.FilterSourceRule
import com.dorvenia.planefinder.data.filters.models.PositionSource

internal class SourceMatcher(private val rule: FilterSourceRule) : (Aircraft) -> Boolean {
	override operator fun invoke(aircraft: Aircraft): Boolean {
		// A number with no matching entry maps to null, which still passes when the rule's list is
		// empty.
		return rule.values.isEmptyOrContains(PositionSource.entries.firstOrNull { it.value == aircraft.dataSource.toInt() })
	}
}
