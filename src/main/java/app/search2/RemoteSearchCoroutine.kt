package app.search2

import com.dorvenia.planefinder.api.models.SearchResultPayload
import com.dorvenia.planefinder.api.services.JsonV3Api

// Sends the query to the search service
suspend fun fetchSearchResults(query: String): List<SearchResultPayload> {
    // Errors are not caught here; SearchRepository runs this call inside RemoteFetcher.fetch.
    val api = JsonV3Api().api
    return api.search(query)
}
