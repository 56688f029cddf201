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

/** The Explore listings: trending flights, squawks, notable aircraft and airport disruption. */
@RunWith(RobolectricTestRunner::class)
class ExplorePayloadTest {
    @Test
    fun exploreListsTrendingSquawkingNotableAndAirports() = runBlocking {
        val server = StandInServer.startForApp()
        val explore = try {
            JsonV3Api().api.explore().payload
        } finally {
            server.stop()
            System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        }

        // the fastest flight trends first
        assertEquals(listOf(1, 2, 3, 4), explore.trending.map { it.rank })
        assertEquals("EX310", explore.trending.first().flightNumber)
        assertFalse(explore.trending.first().isRestricted)
        // the aircraft squawking 7700, and the glider as the notable aircraft, each with its airports
        assertEquals("7700", explore.squawk.single().squawk)
        assertEquals("Southbay", explore.squawk.single().arrivalAirport!!.city)
        assertEquals("40621D", explore.notable.single().adshex)
        assertEquals(setOf("NFD", "SBY", "EVR", "TRW"), explore.disruption.map { it.iata }.toSet())
    }
}
