/*
 * Renders the search field from a search field state's query and suggestions, passing along the
 * title and the p_2 argument.
 */
package app.alerts2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import components.SearchField
import components.SearchFieldState
import e0.p_2
import shared.SearchCallback

internal class AlertScreenContent(
    private val viewModel: SearchFieldState,
    private val title: String
) : @Composable (p_2) -> Unit {
    @Composable
    override fun invoke(p1: p_2) {
        val query = viewModel.query
        // Keyed on the state object, both callbacks are kept across recompositions and rebuilt
        // only when a different state is passed.
        val onQueryChange = remember(viewModel) { QueryChangeCallback(viewModel) }
        val onSearch = remember(viewModel) { SearchCallback(1, viewModel) }

        SearchField(
            p1,
            query,
            onQueryChange,
            onSearch,
            viewModel.suggestionState,
            title
        )
    }
}
