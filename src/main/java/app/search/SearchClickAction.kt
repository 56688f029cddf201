package app.search

import app.search.state.SearchResultsHolder

internal class SearchClickAction(
    val viewModel: SearchViewModel,
    val localSearchState: SearchResultsHolder,
) : () -> Unit {
    /**
     * The query is read when the click happens, so the latest typed text is searched.
     */
    override fun invoke() {
        // start a search for the trimmed query text
        val query = localSearchState.query.value.text.trim()
        viewModel.launchSearch(query)
    }
}
