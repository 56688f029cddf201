/*
 * Checks AircraftSearch.findMarker against a locally started server. A flight number not yet known
 * is fetched, the same marker is then found by callsign without a new request, and an unknown
 * callsign gives null.
 */
package aircraft

import app.aircraft.AircraftRegistry
import app.http.ApiEndpoints
import com.dorvenia.planefinder.standin.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A deep link's flight is found on the map, or else asked of the server, and unknown flights give nothing. */
@RunWith(RobolectricTestRunner::class)
class AircraftSearchTest {
    private val server = StandInServer.startForApp()

    /**
     * Removes the fetched aircraft from the shared registry so later tests start without it, then
     * stops the server and clears its system property.
     */
    @After
    fun stop() {
        AircraftRegistry.markers().remove("4CA1F2")
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
    }

    @Test
    fun aDeepLinkedFlightIsFetchedOnceAndThenFoundOnTheMap() = runBlocking {
        val fetched = AircraftSearch.findMarker("SA101", AircraftSearch.SearchType.FlightNumber)!!
        assertEquals("4CA1F2", fetched.aircraft.adshex)

        val asked = server.requests.size
        // The same instance and an unchanged request count show that the second lookup was
        // answered from the registry.
        assertSame(fetched, AircraftSearch.findMarker("SMP101", AircraftSearch.SearchType.Callsign))
        assertEquals(asked, server.requests.size)

        assertNull(AircraftSearch.findMarker("NOPE1", AircraftSearch.SearchType.Callsign))
    }
}
