package app.search

import app.search2.SearchRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the search for a submitted term: records the term among the recent searches, matches it
 * against the aircraft and airports known on the device, then asks the server, and puts the
 * results into the view model's current search state. A newer search cancels this one.
 */
class SearchTermJob(
    private val viewModel: SearchViewModel,
    private val term: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A blank term is not searched and not recorded.
        if (term.isBlank()) return
        val holder = viewModel.searchState
        viewModel.settings.recordRecentSearch(term)
        val results = viewModel.search(term) { query, searchScope ->
            SearchSuspendLambda(viewModel, true)(searchScope, query) + SearchRepository.remoteSearch(query, searchScope)
        }
        holder.results.value = results
    }
}
