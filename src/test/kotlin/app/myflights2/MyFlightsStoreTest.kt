/*
 * Checks that MyFlightsStore persists its flights. Each step opens a new store on the application
 * context, so every read shows the data was written and not just held in one instance. The test
 * adds two flights, finds one by carrier, number and departure, replaces one by id and removes the
 * other.
 */
package app.myflights2

import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.api.models.MFFlight
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyFlightsStoreTest {
    private fun store() = MyFlightsStore(ApplicationProvider.getApplicationContext())

    /**
     * Only the id, carrier, number and departure vary; the two flights below are 100,000 seconds
     * apart, which findFlight tells apart.
     */
    private fun flight(id: Long, carrier: String, number: Int, dep: Long) = MFFlight(
        id, "NFD", "EVR", null, "Europe/London", "Europe/Berlin", null, carrier, number, null, "A320",
        dep, null, null, null, null, null, dep + 7200, null, null, null, null, null, null, null, null, dep, null,
    )

    @Test
    fun addedFlightIsListedUpdatedAndRemovedAcrossStoreRestarts() = runBlocking {
        val sa101 = flight(1, "SA", 101, 1_767_000_000)
        val ex310 = flight(2, "EX", 310, 1_767_100_000)
        store().addFlight(sa101)
        store().addFlight(ex310)

        // A new store reads what the first one wrote, and finds a flight by number and date.
        assertEquals(listOf(sa101, ex310), store().flights.first())
        assertEquals(ex310, store().findFlight("EX", 310, 1_767_100_000))
        // Same carrier and number with sa101's departure finds nothing, so the departure must
        // match as well.
        assertNull(store().findFlight("EX", 310, 1_767_000_000))

        // A status change (departed) replaces the stored flight with the same id.
        val departed = sa101.copy(depActTs = 1_767_000_300)
        store().updateFlight(departed)
        // findFlightById takes the id as a String: "1" finds the flight built with id 1.
        assertEquals(departed, store().findFlightById("1"))

        store().removeFlight(ex310)
        // Only the updated copy of sa101 remains, not the original.
        assertEquals(listOf(departed), store().flights.first())
    }
}
