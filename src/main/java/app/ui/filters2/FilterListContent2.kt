/*
 * Shows the filter result list inside scaffold padding, checking and toggling selected codes
 * through the shared FilterState.
 */
package app.ui.filters2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.filters.ui.FilterState
import app.ui2.MetadataSearchResult

internal class FilterListContent2(
    private val items: List<MetadataSearchResult>?,
    private val state: FilterState,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // Only the top and bottom insets are passed on.
        val contentPadding = PaddingValues(
            top = innerPadding.calculateTopPadding(),
            bottom = innerPadding.calculateBottomPadding(),
        )
        // A null item list shows as empty; both handlers are remembered per state, so they survive
        // recomposition.
        FilterResultList(
            results = items ?: emptyList(),
            selectedCodeHandler = remember(state) { FilterCodeMatcher(state = state) },
            toggleCodeStateHandler = remember(state) { FilterValueToggleHandler(state = state) },
            contentPadding = contentPadding,
        )
    }
}
