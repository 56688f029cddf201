/*
 * Adds a code to the filter state when isSelected is true and removes it otherwise: airline codes
 * go to airlineCodes, and any other type goes to filterValues as an Exact-match string value.
 */
package app.ui.filters2

import filter.MatchType
import app.filters.ui.FilterState
import com.dorvenia.planefinder.data.filters.models.FilterStringValue
import filter.matcher.FilterType

fun FilterState.toggleFilter(type: FilterType, code: String, isSelected: Boolean) {
    if (isSelected) {
        when (type) {
            FilterType.AIRLINE -> airlineCodes.add(code)
            else -> {
                filterValues.add(
                    FilterStringValue(
                        value = code,
                        matchType = MatchType.Exact
                    )
                )
            }
        }
    } else {
        when (type) {
            FilterType.AIRLINE -> airlineCodes.remove(code)
            else -> {
                // Removes every entry with this value, whatever its match type.
                filterValues.removeIf { it.value == code }
            }
        }
    }
}
