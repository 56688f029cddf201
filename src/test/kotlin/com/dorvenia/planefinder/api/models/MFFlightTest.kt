/*
 * Builds MFFlight objects from JSON with every time set relative to now, then checks
 * computeFlightState, the card data from toFormattedData, and fetchLookupValue. The flight helper
 * fixes the schedule: departure an hour before now and arrival 1800 after now. The caller adds the
 * fields that choose the phase: actual and airborne times for an airborne flight, or a CX delay
 * status for a cancelled one. The server runs for every test, but only the airborne test calls
 * fetchLookupValue.
 */
package com.dorvenia.planefinder.api.models

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.http.ApiEndpoints
import app.myflights2.FlightPhase
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.MFFlight.Companion.toFormattedData
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.utils.TimeUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A tracked flight as My Flights stores it: its phase, what its card shows, and the live aircraft
 * flying it.
 */
@RunWith(RobolectricTestRunner::class)
class MFFlightTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = StandInServer.startForApp()
    /**
     * Taken once per test instance, so every time in the JSON and the expected statusTargetTs
     * share one base.
     */
    private val now = TimeUtils.now()

    @After
    fun stop() {
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
    }

    /**
     * times is spliced in after last_updated_ts with a comma already in place, so it must be one
     * or more complete JSON members with no leading comma.
     */
    private fun flight(times: String) = PlaneFinderApplication.sharedConfig.adapter(MFFlight::class.java).fromJson(
        """{"int_id":7,"dep_apt":"SBY","arr_apt":"TRW","carrier":"SA","flight_number":202,"dep_schd_ts":${now - 3600},
           "arr_schd_ts":${now + 1800},"arr_terminal":"2","arr_gate":"B4","last_updated_ts":$now,$times}"""
    )!!

    @Test
    fun airborneFlightCountsDownToLandingAndFindsItsLiveAircraft() = runBlocking {
        // The flight took off 3500 before now and was airborne 200 later, with arrival still 1800
        // ahead. The card therefore counts down to that scheduled arrival, now + 1800.
        val airborne = flight(""""dep_act_ts":${now - 3500},"dep_airborne_ts":${now - 3300}""")

        assertEquals(FlightPhase.Airborne, airborne.computeFlightState())
        val card = airborne.toFormattedData(context)
        assertEquals(R.string.landing_in, card.statusText)
        assertEquals(now + 1800, card.statusTargetTs)
        // The pill joins the arrival terminal, prefixed with T, and the gate: terminal 2 and gate
        // B4 give T2 B4.
        assertEquals("T2 B4", card.pillContent!!.text)
        assertEquals("Torwick", airborne.arrivalAirport!!.city)
        // the stand-in's aircraft flying SA202
        assertEquals("4CA1F3", airborne.fetchLookupValue(airborne.computeFlightState()))
    }

    @Test
    fun cancelledFlightHasNoPillAndCancelledColours() {
        // Only the delay status code is added, with no actual times, and CX alone is enough to
        // give Cancelled.
        val cancelled = flight(""""arr_delay_status_code":"CX"""")

        assertEquals(FlightPhase.Cancelled, cancelled.computeFlightState())
        val card = cancelled.toFormattedData(context)
        assertNull(card.pillContent)
        assertEquals(R.drawable.ic_myflight_cancelled, card.statusIcon)
        assertEquals(R.color.status_cancelled_primary, card.statusColors.primary)
    }
}
