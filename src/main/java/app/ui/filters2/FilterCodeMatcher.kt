package app.ui.filters2

import app.filters.ui.FilterState
import com.dorvenia.planefinder.data.filters.models.FilterStringValue
import app.ui.filters2.AircraftPick as SelectionType

internal class FilterCodeMatcher(private val state: FilterState) : (SelectionType, String) -> Boolean {
    override fun invoke(type: SelectionType, code: String) = when (type) {
        // Families are checked against selectedCodes, and every other type against the values of
        // selectedValues.
        SelectionType.Family -> code in state.selectedCodes
        else -> code in state.selectedValues.map(FilterStringValue::value)
    }
}
