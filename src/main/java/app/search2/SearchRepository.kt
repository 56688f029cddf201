/*
 * Gathers search results from two sources. remoteSearch asks the search service through safeCall
 * and returns an empty list on any non-success. searchLocal scans the registered aircraft. Both
 * call ensureActive on the given scope, so a cancelled search throws instead of returning results.
 */
package app.search2

import com.dorvenia.planefinder.api.models.ItemType
import com.dorvenia.planefinder.utils.PlaybackDenylistHolder
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import hk.FetchResult
import hk.safeCall
import app.ui3.ServiceLocator
import app.aircraft.AircraftRegistry

object SearchRepository {

    suspend fun remoteSearch(query: String, scope: CoroutineScope): List<SearchResult> {
        val response = safeCall { fetchSearchResults(query) }
        if (response is FetchResult.SuccessResult) {
            scope.ensureActive()
            // The first promoted result with a search term matching the query
            var promoted: SearchResult? = null
            // Only queries of three or more characters get a promoted entry. The first search term
            // that starts with the query, ignoring case, picks it, so "lon" matches a term
            // "London".
            if (query.length >= 3) {
                search@ for (result in PlaybackDenylistHolder.promotedResults(ServiceLocator.getProvider())) {
                    for (term in result.searchTerms) {
                        val termLower = term.lowercase(Locale.ROOT)
                        val queryLower = query.lowercase(Locale.ROOT)
                        if (termLower.startsWith(queryLower)) {
                            promoted = SearchResult(ItemType.Promoted, result)
                            break@search
                        }
                    }
                }
            }
            val results = ArrayList<SearchResult>()
            for (p in response.value) {
                // Payloads whose toResultItem returns null are dropped.
                p.toResultItem()?.let { results += it }
            }
            // Any promoted result goes after all service results.
            return results + (if (promoted != null) listOf(promoted) else emptyList())
        }
        return emptyList()
    }

    /**
     * The aircraft on the map whose flight number, callsign, registration or hex starts with the
     * query (ignoring case and dashes), each listed as the aircraft itself.
     */
    suspend fun searchLocal(query: String, scope: CoroutineScope): List<SearchResult> {
        // Dashes are stripped from both the query and each field, so "g-abc" matches a
        // registration "GABC".
        val q = query.replace("-", "").lowercase(Locale.ROOT)
        if (q.isEmpty()) return emptyList()
        val results = ArrayList<SearchResult>()
        for (marker in AircraftRegistry.getAll()) {
            scope.ensureActive()
            val aircraft = marker.aircraft
            // The fields are tried in this order, and the first one that matches becomes the
            // label.
            val label = listOf(aircraft.flightNumber, aircraft.callsign, aircraft.reg, aircraft.icaoHex)
                .firstOrNull { it.replace("-", "").lowercase(Locale.ROOT).startsWith(q) } ?: continue
            results += SearchResult(ItemType.Aircraft, aircraft, label, 1.0)
        }
        return results.sortedBy { it.sortString }
    }
}
