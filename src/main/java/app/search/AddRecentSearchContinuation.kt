/*
 * Builds a coroutine block recording term as a recent search in settings.
 */
package app.search

import kotlinx.coroutines.CoroutineScope

internal fun addRecentSearchBlock(
    viewModel: SearchViewModel,
    term: String
): suspend CoroutineScope.() -> Unit = {
    viewModel.settings.recordRecentSearch(term)
}
