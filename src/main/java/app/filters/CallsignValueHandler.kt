/*
 * Callback object that takes an edited callsign value and dispatches it to the state under
 * FilterType.Callsign, wrapped in SetTertiaryStringFilter with the entry index this handler was
 * built for.
 */
package app.filters

import app.filters.ui.FilterState
import com.dorvenia.planefinder.data.filters.models.FilterStringValue
import filter.matcher.FilterType

class CallsignValueHandler(
    val state: FilterState,
    val index: Int,
) : (FilterStringValue) -> Unit {
    override fun invoke(value: FilterStringValue) {
        state.dispatch(FilterType.Callsign, SetTertiaryStringFilter(index, value, state))
    }
}
