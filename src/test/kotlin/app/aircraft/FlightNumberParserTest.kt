/*
 * Checks String.parseFlightNumber: a known three-letter prefix becomes a two-letter code that
 * AirlineRepository resolves, leading zeros drop from the number, and input is upper-cased.
 */
package app.aircraft

import airlines.AirlineRepository
import com.dorvenia.planefinder.data.aircraft.FlightNumberComponents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A typed flight number: its carrier becomes the airline's code, the one the search and my flights look up. */
@RunWith(RobolectricTestRunner::class)
class FlightNumberParserTest {
    @Test
    fun aKnownAirlinesFlightNumberGivesTheAirlinesCode() {
        val parsed = "smp0101".parseFlightNumber()!!

        assertEquals(FlightNumberComponents("SA", 101), parsed)
        assertEquals("Sample Airways", AirlineRepository.findAirline(parsed.carrier)?.name)
        // A code already in the two-letter form parses to the same components.
        assertEquals(FlightNumberComponents("SA", 101), "SA101".parseFlightNumber())
    }

    @Test
    fun anUnknownCarrierStaysAsTypedAndNoNumberGivesNull() {
        // An unmapped prefix is only upper-cased; input without digits gives null.
        assertEquals(FlightNumberComponents("ZZ", 12), "zz12".parseFlightNumber())
        assertNull("Sample".parseFlightNumber())
    }
}
