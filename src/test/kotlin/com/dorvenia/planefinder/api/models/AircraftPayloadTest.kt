/*
 * Starts a StandInServer for the app, looks up a live aircraft through JsonV3Api's lookupAircraft,
 * decodes the raw body as a pfPlane ResponseObject, and wraps its one plane in AircraftPollPayload
 * and then in Aircraft. The details test passes that aircraft's icaoHex, dataSource and
 * flightNumber back into getAircraftDetails, so both calls must describe the same aircraft. The
 * icon test looks up one aircraft by flight number and another by its hex code, and both go
 * through the same decoding.
 */
package com.dorvenia.planefinder.api.models

import app.aircraft.Aircraft
import app.http.ApiEndpoints
import com.dorvenia.planefinder.api.services.JsonV3Api
import com.dorvenia.planefinder.data.aircraft.AircraftPollPayload
import com.dorvenia.planefinder.standin.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.dorvenia.planefinder.proto.pfPlane.ResponseObject as PlanesResponse

/** A live aircraft and its details, as the aircraft sheet gets them when the user taps it on the map. */
@RunWith(RobolectricTestRunner::class)
class AircraftPayloadTest {
    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own server,
     * which stop shuts down.
     */
    private val server = StandInServer.startForApp()
    private val api = JsonV3Api().api

    @After
    fun stop() {
        server.stop()
        // The property is cleared along with stopping the server, so later tests start without it.
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
    }

    /**
     * single() fails the test unless the lookup answers exactly one plane.
     */
    private suspend fun liveAircraft(flightNumber: String): Aircraft =
        Aircraft(AircraftPollPayload(PlanesResponse.parseFrom(api.lookupAircraft(flightNumber = flightNumber).bytes()).payload.planesList.single()))

    @Test
    fun detailsOfATappedAircraftGiveItsRouteAirlineAndProgress() = runBlocking {
        val aircraft = liveAircraft("SA202")
        val details = api.getAircraftDetails(aircraft.icaoHex, aircraft.dataSource, aircraft.flightNumber)

        assertEquals("XT-SAB", details.registration)
        assertEquals("Sample Airways", details.airline!!.name)
        assertTrue(details.hasRoute)
        assertEquals("Southbay", details.origin!!.city)
        // departed an hour ago, lands in an hour: half way
        assertEquals(0.5, details.flightProgress(aircraft)!!, 0.01)
        // the aircraft's own route, from its pfPlane route "SBY-TRW"
        assertEquals("SBY", aircraft.originCode)
        assertEquals("TRW", aircraft.destinationCode)
        assertEquals("737 NG", aircraft.family)
    }

    @Test
    fun iconComesFromTheTypeAndAGliderIsNotRestricted() = runBlocking {
        assertEquals("b737800", liveAircraft("SA202").iconType)
        // This lookup is by adshex instead of flight number, and the body is decoded the same way
        // liveAircraft decodes it.
        val glider = Aircraft(AircraftPollPayload(PlanesResponse.parseFrom(api.lookupAircraft(adshex = "40621D").bytes()).payload.planesList.single()))
        assertEquals("glider", glider.iconType)
        assertFalse(glider.isRestricted)
        assertFalse(glider.hasHistoricFlight)
    }
}
