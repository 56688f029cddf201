/*
 * One test of AirlineRepository's lookups, with no server involved. An unknown code gives null, a
 * lowercase name query still finds the airline, and both the group keys and the colour list for
 * SMP must match the data exactly.
 */
package airlines

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shipped airlines: found by either code, searched by name or code, grouped by initial. */
@RunWith(RobolectricTestRunner::class)
class AirlineRepositoryTest {
    @Test
    fun airlinesAreFoundByEitherCodeAndSearchedByNameOrCode() {
        val sample = AirlineRepository.findAirline("SMP")!!
        assertEquals("Sample Airways", sample.name)
        assertSame(sample, AirlineRepository.findAirline("SA"))
        assertNull(AirlineRepository.findAirline("ZZZ"))

        assertEquals(listOf(sample), AirlineRepository.searchAirlines("sample").map { it.relevantObject })
        assertEquals(listOf("EXA"), AirlineRepository.searchAirlines("EX").map { it.identifier })
        // Exactly two initials, so the data holds only airlines whose names start with E or S.
        assertEquals(setOf("E", "S"), AirlineRepository.groupedAirlines.keys)
        assertEquals(listOf(0, 51, 153), AirlineRepository.airlineColors["SMP"])
    }
}
