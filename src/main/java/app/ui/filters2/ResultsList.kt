/*
 * Lists search results as checkboxes bound to the state's airline codes: a box is checked when
 * airlineCodes holds its string, and toggling it adds or removes that string through toggleFilter
 * with the AIRLINE type.
 */
package app.ui.filters2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.filters.ui.FilterState
import filter.matcher.FilterType
import app.ui2.MetadataSearchResult

@Composable
fun ResultsList(
    results: List<MetadataSearchResult>?,
    state: FilterState,
    innerPadding: PaddingValues = PaddingValues()
) {
    // Null results show an empty list; only the top and bottom inner padding are kept, so rows
    // span the full width.
    CheckboxList(
        results = results.orEmpty(),
        contentPadding = PaddingValues(
            start = 0.dp,
            top = innerPadding.calculateTopPadding(),
            end = 0.dp,
            bottom = innerPadding.calculateBottomPadding()
        ),
        checked = remember(state) {
            { code: String -> state.airlineCodes.contains(code) }
        },
        onCheckedChanged = remember(state) {
            { code: String, isSelected: Boolean ->
                state.toggleFilter(FilterType.AIRLINE, code, isSelected)
            }
        }
    )
}
