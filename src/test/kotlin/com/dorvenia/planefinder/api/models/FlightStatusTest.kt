/*
 * Fetches Southbay's departures board from a StandInServer through getDepartures and checks the
 * one departed flight's joined data. getAirport and getDelayStatus take an AirportDirection, so
 * the same flight gives its destination airport for the arrivals side and its punctuality for the
 * departures side. statusTimeline gives the phase from the flight's own times.
 */
package com.dorvenia.planefinder.api.models

import app.aircraft.FlightStatus2
import app.http.ApiEndpoints
import app.myflights2.FlightPhase
import com.dorvenia.planefinder.api.services.JsonV3Api
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.standin.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An airport's departures board: each flight with its airports, airline, punctuality and phase. */
@RunWith(RobolectricTestRunner::class)
class FlightStatusTest {
    @Test
    fun departuresBoardJoinsAirportsAndAirlineAndTellsThePhase() = runBlocking {
        // The server is started before the call and stopped in the finally block, so a failing
        // request still shuts it down.
        val server = StandInServer.startForApp()
        val board = try {
            JsonV3Api().api.getDepartures("SBY")
        } finally {
            server.stop()
            System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        }

        val flight = board.departed.single()
        assertEquals("SA202", flight.flightNumber.toString())
        assertEquals("Southbay", flight.departureAirport!!.city)
        assertEquals("Torwick Field", flight.getAirport(AirportDirection.ARRIVALS)!!.name)
        assertEquals("Sample Airways", flight.airline!!.name)
        assertEquals(FlightStatus2.OnTime, flight.getDelayStatus(AirportDirection.DEPARTURES))
        assertEquals(FlightPhase.Airborne, flight.statusTimeline)
    }
}
