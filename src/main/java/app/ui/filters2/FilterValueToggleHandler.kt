package app.ui.filters2

import app.filters.ui.FilterState
import com.dorvenia.planefinder.data.filters.models.FilterStringValue
import filter.FilterStringMatchType as StringMatchType
import app.ui.filters2.AircraftPick

class FilterValueToggleHandler(
    val state: FilterState
) : Function3<AircraftPick, String, Boolean, Unit> {

    /**
     * Type families go to selectedCodes, and every other type becomes an exact string filter.
     * Disabling removes every string filter that StringFilterMatcher(code) accepts, not just one.
     */
    override fun invoke(type: AircraftPick, code: String, enabled: Boolean) {
        if (enabled) {
            when (type) {
                AircraftPick.Family -> state.selectedCodes.add(code)
                else -> {
                    state.stringFilters.add(FilterStringValue(value = code, matchType = StringMatchType.Exact))
                }
            }
        } else {
            when (type) {
                AircraftPick.Family -> state.selectedCodes.remove(code)
                else -> {
                    state.stringFilters.removeIf(StringFilterMatcher(code)::invoke)
                }
            }
        }
    }
}
