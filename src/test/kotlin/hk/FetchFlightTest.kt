package hk

import app.http.ApiEndpoints
import com.dorvenia.planefinder.api.models.SFPPayload
import com.dorvenia.planefinder.standin.StandInServer
import el.FlightPlaybackQuery
import el.FlightPlaybackRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A past flight fetched for single-flight playback, and its path bound to the played-back aircraft. */
@RunWith(RobolectricTestRunner::class)
class FetchFlightTest {
    @Test
    fun playbackOfAFlightGivesItsPathAndAirportsAndAnUnknownFlightAnError() = runBlocking {
        val server = StandInServer.startForApp()
        // The fetches run inside try, so the server is stopped and its property cleared even if a
        // fetch throws.
        val (found, unknown) = try {
            fetchFlight(FlightPlaybackQuery("flt-4ca1f3"), FlightPlaybackRequest("flt-4ca1f3", null)) to
                fetchFlight(FlightPlaybackQuery("flt-none"), FlightPlaybackRequest("flt-none", null))
        } finally {
            server.stop()
            System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        }

        val payload = (found as FetchResult.SuccessResult).data
        assertEquals("Torwick", payload.arrivalAirport!!.city)
        // The aircraft is built from the payload's historic flight under the same id that was
        // fetched.
        val aircraft = payload.toHistoricFlight("flt-4ca1f3").toAircraft()
        assertEquals("4CA1F3", aircraft.icaoHex)

        // The path and origin are checked only after bindAircraft has tied payload and aircraft
        // together.
        SFPPayload.bindAircraft(payload, aircraft)
        assertEquals(61, payload.flightPath!!.size)
        assertEquals(36000L, payload.flightPath!!.first().altitude)
        assertEquals("SBY", aircraft.originRef.get()!!.iata)
        // An id the server does not know comes back as ErrorResult rather than as a thrown
        // exception.
        assertTrue(unknown is FetchResult.ErrorResult)
    }
}
