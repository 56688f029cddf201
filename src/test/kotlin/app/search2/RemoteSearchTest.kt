/*
 * Checks that search rows are parsed into the payload class their type names. It does this once
 * through fetchSearchResults against a StandInServer, and once by parsing a single row with the
 * API's Moshi adapter.
 */
package app.search2

import app.http.ApiEndpoints
import com.dorvenia.planefinder.api.models.SearchData
import com.dorvenia.planefinder.api.models.SearchResultPayload
import com.dorvenia.planefinder.standin.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The search endpoint's rows are read by their "type" into the matching result kind. */
@RunWith(RobolectricTestRunner::class)
class RemoteSearchTest {
    @Test
    fun searchReadsEachRowByItsType() = runBlocking {
        val server = StandInServer.startForApp()
        // Both fetches finish before the finally block stops the server and clears the endpoint
        // property, which happens even if a fetch throws.
        val (byFlight, byAirport) = try {
            fetchSearchResults("SA101") to fetchSearchResults("SBY")
        } finally {
            server.stop()
            System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        }
        // a "Flight" row carries the live aircraft
        val flight = byFlight.single() as SearchResultPayload.Aircraft
        assertEquals("4CA1F2", flight.data.adshex)
        // an "Airport" row carries the airport codes
        val airport = byAirport.filterIsInstance<SearchResultPayload.Airport>().single()
        assertEquals(SearchData.Airport("SBY", "XSBY"), airport.data)
        // The fallback is one shared instance, compared by identity; no row of the airport query
        // may be it.
        assertTrue(byAirport.none { it === SearchResultPayload.getFallback() })
    }

    @Test
    fun unknownRowTypeReadsAsTheFallback() {
        val adapter = com.dorvenia.planefinder.api.services.JsonV3Api.moshi.adapter(SearchResultPayload::class.java)
        // A row of an unknown type parses without error to that fallback, which maps to no result
        // item.
        val row = adapter.fromJson("""{"score":1.0,"type":"Promoted","data":{"text":"ad"}}""")
        assertTrue(row === SearchResultPayload.getFallback())
        assertEquals(null, row!!.toResultItem())
    }
}
