package com.dorvenia.planefinder.api.models

import app.http.ApiEndpoints
import com.dorvenia.planefinder.api.services.JsonV3Api
import com.dorvenia.planefinder.standin.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An aircraft's timeline (its flights, newest first) as the timeline screen reads it. */
@RunWith(RobolectricTestRunner::class)
class AircraftFlightTest {
    @Test
    fun timelineOfAFlightNumberIsScheduledLiveThenLanded() = runBlocking {
        val server = StandInServer.startForApp()
        val flights = try {
            JsonV3Api().api.flightNumberTimeline("EX310").payload
        } finally {
            server.stop()
            System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        }

        assertEquals(
            listOf(AircraftFlight.FlightStatus2.Scheduled, AircraftFlight.FlightStatus2.Live, AircraftFlight.FlightStatus2.Landed),
            flights.map { it.status },
        )
        val landed = flights.last()
        assertEquals("NFD", landed.depApt)
        // yesterday's flight is not yet a week old; the candidate is keyed on its scheduled departure
        assertFalse(landed.isOlderThanWeek())
        assertEquals(landed.depSchdTs, landed.getFlightId()!!.departureTime)
        // the scheduled leg has no flight key and no times flown
        assertEquals(null, flights.first().depOrFirstSeenTs)
    }
}
