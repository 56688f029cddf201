package app.airport

import app.actions.ActionRunner
import app.http.ApiEndpoints
import app.myflights2.FetchMatchingAction
import com.dorvenia.planefinder.standin.StandInServer
import hk.FetchResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A flight the airport board lists is found again for My Flights, as the board's quick-add looks it up. */
@RunWith(RobolectricTestRunner::class)
class BoardFlightToMyFlightsTest {
    private val server = StandInServer.startForApp()

    @After
    fun stop() {
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
    }

    @Test
    fun upcomingBoardFlightIsFoundByItsNumberAndScheduledDeparture() = runBlocking {
        // Still to leave Southbay: Example Air's flight back to Torwick.
        val upcoming = AirportRepository.departures("SBY").departing.single()
        val key = upcoming.flightKey
        assertEquals("EX411", key.flightNumber)
        // As MyFlightsViewModel asks for a candidate: carrier, number, scheduled departure, no time zone.
        val found = ActionRunner.run(FetchMatchingAction("EX", "411", key.departureTime, null))
        val flight = (found as FetchResult.SuccessResult).data
        assertEquals("SBY-TRW", "${flight.depApt}-${flight.arrApt}")
        assertEquals(key.departureTime, flight.depSchdTs)
    }
}
