/*
 * Builds a coroutine block that saves an empty recent-search list.
 */
package app.search

import kotlinx.coroutines.CoroutineScope

internal fun clearAllRecentSearchesBlock(
    viewModel: SearchViewModel
): suspend CoroutineScope.() -> Unit = {
    viewModel.settings.saveRecentSearches(emptyList())
}
