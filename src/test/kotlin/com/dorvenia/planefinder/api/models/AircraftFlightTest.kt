package com.dorvenia.planefinder.api.models

import app.http.ApiClients
import app.http.ApiEndpoints
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.standin.StandInServer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An aircraft's timeline (its flights, newest first) as the timeline screen reads it. */
@RunWith(RobolectricTestRunner::class)
class AircraftFlightTest {
    @Test
    fun timelineOfAFlightNumberIsScheduledLiveThenLanded() {
        val server = StandInServer.startForApp()
        val body = try {
            val request = Request.Builder().url(ApiEndpoints.url(ApiEndpoints.API_V3) + "timeline/flight/EX310").build()
            ApiClients.loggingClient.newCall(request).execute().use { it.body!!.string() }
        } finally {
            server.stop()
            System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        }
        val type = Types.newParameterizedType(APIResponse::class.java, Types.newParameterizedType(List::class.java, AircraftFlight::class.java))
        val adapter: JsonAdapter<APIResponse<List<AircraftFlight>>> = PlaneFinderApplication.sharedConfig.adapter(type)

        val flights = adapter.fromJson(body)!!.payload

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
