package app.search2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchMatcherTest {
    private val resources = ApplicationProvider.getApplicationContext<Context>().resources

    // Comparison strings laid out as the local search builds them: name, city, country, IATA, ICAO for an
    // airport; flight number, registration, callsign, hex, route, then airline name, ICAO and callsign.
    private val heathrow = ",London Heathrow,London,United Kingdom,LHR,EGLL,^Airports"
    private val speedbird = ",^BA117,^G-XWBA,^GXWBA,^BAW117,^4007F1,London to New York,British Airways,^BAW,^SPEEDBIRD,^Flights"

    private fun score(query: String, string: String) = SearchMatcher(query, resources).evaluate(string, false)

    @Test
    fun localSearchFindsAirportAndAirlineByCodeAndNameButNotNonsense() {
        val byCode = score("lhr", heathrow)
        assertTrue(byCode.score > 0.0)
        assertEquals("LHR", byCode.mostRelevantMatch)
        assertTrue(score("Heathrow", heathrow).score > 0.0)

        assertTrue(score("British Airways", speedbird).score > 0.0)
        assertEquals("BAW", score("BAW", speedbird).mostRelevantMatch)

        assertEquals(0.0, score("JFK", heathrow).score, 0.0)
        assertEquals(0.0, score("qxzv", speedbird).score, 0.0)
    }
}
