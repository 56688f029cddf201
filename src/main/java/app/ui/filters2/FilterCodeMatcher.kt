package app.ui.filters2

import app.filters.ui.FilterState
import com.dorvenia.planefinder.data.filters.models.FilterStringValue

internal class FilterCodeMatcher(private val state: FilterState) : (SelectionType, String) -> Boolean {
    override fun invoke(type: SelectionType, code: String) = when (type) {
        // Airports are checked against selectedCodes, and every other type against the codes of
        // selectedValues.
        SelectionType.Airport -> code in state.selectedCodes
        else -> code in state.selectedValues.map(FilterStringValue::code)
    }
}
