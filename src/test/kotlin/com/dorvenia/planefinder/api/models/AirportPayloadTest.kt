/*
 * Checks AirportPayload in two ways. In the first, it is fetched from a StandInServer through
 * getAirportDetails and then initialized. In the second, it is parsed straight from inline JSON
 * with an adapter from the app's shared configuration. The fetched payload is initialized before
 * its joined airport, daylight times and weather are read.
 */
package com.dorvenia.planefinder.api.models

import app.http.ApiEndpoints
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.api.services.JsonV3Api
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An airport's details as the airport screen gets them, and the weather report it shows. */
@RunWith(RobolectricTestRunner::class)
class AirportPayloadTest {
    /**
     * This adapter comes from PlaneFinderApplication.sharedConfig and is used only by the inline
     * JSON test.
     */
    private val adapter = PlaneFinderApplication.sharedConfig.adapter(AirportPayload::class.java)

    @Test
    fun airportDetailsParseAndJoinTheShippedAirport() = runBlocking {
        val server = StandInServer.startForApp()
        val payload = try {
            JsonV3Api().api.getAirportDetails("TRW")
        } finally {
            server.stop()
            // Cleared in the finally block, so a failed request still leaves no server property
            // for later tests.
            System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        }
        // Called once the response is in hand and before the joined airport and daylight fields
        // are read.
        payload.initialize()

        assertEquals("Torwick Field", payload.overview.airportName)
        assertEquals("Europe/Berlin", payload.overview.timeZone!!.id)
        // joined to the app's own airport list by IATA code
        assertEquals("XTRW", payload.airport!!.icao)
        assertTrue(payload.daylightTimes!!.isNotEmpty())
        // the newest weather report, and punctuality per hour
        assertTrue(payload.getLatestWeatherReport()!!.rawReports!!.single().data.startsWith("METAR XTRW"))
        assertEquals(6, payload.departureStats!!.hourlyStats!!.size)
    }

    @Test
    fun latestWeatherIsTheNewestReportThatHasRawReports() {
        // There are three reports keyed by timestamp. Report 200 is the newest, but its
        // raw_reports is empty, so it is passed over. Report 100 is newer than 50, so the result
        // is the ts 100 report. Its latestTs, 90, is the ts of its single raw report, not the
        // report's own ts.
        val payload = adapter.fromJson(
            """{"overview":{"iata":"NFD"},"weather":{
                 "100":{"ts":100,"raw_reports":[{"ts":90,"data":"METAR A"}],"sky_condition":[{"sky_cover":"FEW","cloud_base_ft_agl":2500}]},
                 "200":{"ts":200,"raw_reports":[]},
                 "50":{"ts":50,"raw_reports":[{"ts":40,"data":"METAR B"}]}}}"""
        )!!

        val latest = payload.getLatestWeatherReport()!!
        assertEquals(100L, latest.ts)
        assertEquals(90L, latest.latestTs)
        assertEquals(2500L, latest.skyCondition!!.single().cloudBaseFtAgl)
    }
}
