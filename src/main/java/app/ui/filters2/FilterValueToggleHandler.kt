package app.ui.filters2

import app.filters.ui.FilterState
import com.dorvenia.planefinder.data.filters.models.FilterStringValue
import filter.FilterStringMatchType as StringMatchType
import app.ui.filters2.AircraftPick as FilterType

class FilterValueToggleHandler(
    val state: FilterState
) : Function3<FilterType, String, Boolean, Unit> {

    /**
     * Type families go to selectedCodes, and every other type becomes an exact string filter.
     * Disabling removes every string filter that StringFilterMatcher(code) accepts, not just one.
     */
    override fun invoke(type: FilterType, code: String, enabled: Boolean) {
        if (enabled) {
            when (type) {
                FilterType.Family -> state.selectedCodes.add(code)
                else -> {
                    state.stringFilters.add(FilterStringValue(value = code, matchType = StringMatchType.Exact))
                }
            }
        } else {
            when (type) {
                FilterType.Family -> state.selectedCodes.remove(code)
                else -> {
                    state.stringFilters.removeIf(StringFilterMatcher(code)::invoke)
                }
            }
        }
    }
}
