package app.search2

import com.dorvenia.planefinder.api.models.SearchResultPayload

// Sends the query to the search service
suspend fun fetchSearchResults(query: String): List<SearchResultPayload> {
    // Errors are not caught here; SearchRepository runs this call inside RemoteFetcher.fetch.
    val api = PushContinuation.api
    return api.searchService.search(query)
}
