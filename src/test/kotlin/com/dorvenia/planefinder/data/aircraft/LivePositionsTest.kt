/*
 * Calls a StandInServer's live aircraft endpoint with plain OkHttp, with no app context involved.
 * Every answer is checked for its poll-interval header before its body is decoded as a pfPlane
 * ResponseObject and mapped to AircraftPollPayload. One test narrows the answer by map bounds, the
 * other by flight number.
 */
package com.dorvenia.planefinder.data.aircraft

import com.dorvenia.planefinder.proto.pfPlane.ResponseObject
import com.dorvenia.planefinder.standin.StandInServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Live positions for the map bounds arrive as a pfPlane protobuf message and become the app's poll
 * payloads.
 */
class LivePositionsTest {
    private val server = StandInServer.start()
    private val client = OkHttpClient()

    @After
    fun stop() = server.stop()

    /**
     * Each response must carry x-pf-min-delta-poll-interval set to 10. use closes the response
     * once the body has been read.
     */
    private fun poll(query: String): List<AircraftPollPayload> {
        val request = Request.Builder().url(server.url + "/api/v3/aircraft/live?" + query).build()
        return client.newCall(request).execute().use { response ->
            assertEquals("10", response.header("x-pf-min-delta-poll-interval"))
            ResponseObject.parseFrom(response.body!!.bytes()).payload.planesList.map { AircraftPollPayload(it) }
        }
    }

    @Test
    fun pollYieldsOnlyAircraftInsideTheBounds() {
        // The bounds query is south,west,north,east, so every payload must have lat in 50..53 and
        // lon in -2..6, with the ends included. adshex labels any payload that fails.
        val south = 50.0; val west = -2.0; val north = 53.0; val east = 6.0
        val payloads = poll("bounds=$south,$west,$north,$east")

        assertTrue(payloads.isNotEmpty())
        payloads.forEach {
            assertTrue(it.adshex, it.lat in south..north && it.lon in west..east)
            assertTrue(it.posUpdateTime > 0)
        }
        // A box from -10,-10 to -5,-5 holds no aircraft, so its empty plane list maps to an empty
        // list.
        assertTrue(poll("bounds=-10,-10,-5,-5").isEmpty())
    }

    @Test
    fun lookupByFlightNumberFindsOneAircraft() {
        val payloads = poll("flightNumber=SA202")

        assertEquals(listOf("4CA1F3"), payloads.map { it.adshex })
        assertEquals("SBY-TRW", payloads.single().route)
    }
}
