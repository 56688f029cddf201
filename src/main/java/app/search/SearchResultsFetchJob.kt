/*
 * Runs the supplied search function for its query within the given coroutine scope and returns the
 * resulting search results.
 */
package app.search

import app.search2.SearchResult
import kotlinx.coroutines.CoroutineScope

class SearchResultsFetchJob(
    private val scope: CoroutineScope,
    private val query: String,
    private val searchFunction: suspend (scope: CoroutineScope, query: String) -> List<SearchResult>,
) {
    suspend fun run(): List<SearchResult> {
        return searchFunction(scope, query)
    }
}
