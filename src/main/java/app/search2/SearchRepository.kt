package app.search2

import com.dorvenia.planefinder.api.models.ItemType
import com.dorvenia.planefinder.utils.PlaybackDenylistHolder
import java.util.Locale
import mp.i0_2
import mp.j0_2
import network.FetchResult
import network.RemoteFetcher
import no.e0_2
import app.ui3.q_2

object SearchRepository {

    /**
     * Any fetch that does not succeed gives an empty list.
     */
    suspend fun remoteSearch(query: String, scope: i0_2): List<SearchResult> {
        val response = RemoteFetcher.fetch { fetchSearchResults(query) }
        if (response is FetchResult.Success) {
            j0_2.d(scope)
            // The first promoted result with a search term matching the query
            var promoted: SearchResult? = null
            // Promoted results are only considered for queries of at least three characters.
            if (query.length >= 3) {
                // Only the first matching promoted result is used; the labelled break stops both
                // loops.
                search@ for (result in PlaybackDenylistHolder.promotedResults(q_2.a())) {
                    for (term in result.searchTerms) {
                        // Locale.ROOT keeps case folding the same on every device locale.
                        val termLower = term.lowercase(Locale.ROOT)
                        val queryLower = query.lowercase(Locale.ROOT)
                        if (kotlin.text.q_2.q(termLower, queryLower, false)) {
                            promoted = SearchResult(ItemType.Promoted, result)
                            break@search
                        }
                    }
                }
            }
            val results = ArrayList<SearchResult>()
            for (p in response.value) {
                // Payloads that do not convert to a result item are dropped.
                p.toResultItem()?.let { results += it }
            }
            // At most one promoted result is added.
            return e0_2.a0(results, if (promoted != null) listOf(promoted) else emptyList())
        }
        return emptyList()
    }
}
