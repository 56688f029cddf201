/*
 * Round-trips filters through a fresh store in three steps. It saves two filters and reads them
 * back equal and in order. It deactivates one with upsertFilter and saves again. It drops the
 * other and checks that only the deactivated filter remains. Each step reads back from
 * filtersFlow, so the asserts check what was stored rather than objects in memory.
 */
package app.filters2

import androidx.test.core.app.ApplicationProvider
import app.filters.ui.upsertFilter
import com.dorvenia.planefinder.data.filters.models.Filter
import com.dorvenia.planefinder.data.filters.models.FilterAirlineRule
import com.dorvenia.planefinder.data.filters.models.FilterAltitudeRule
import com.dorvenia.planefinder.data.filters.models.FilterRangeValue
import com.dorvenia.planefinder.data.filters.models.MarkerTintColor
import filter.matcher.FilterBehaviour
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FiltersDataStoreManagerTest {
    @Test
    fun savingTogglingAndDeletingFiltersRoundTripsThroughTheStore() = runBlocking {
        val store = FiltersDataStoreManager(ApplicationProvider.getApplicationContext())
        // An open-ended range with minimum 30000 and a null maximum; the equality check below
        // shows the null survives storage.
        val high = Filter(
            title = "High",
            behaviour = FilterBehaviour.Tint,
            tintColor = MarkerTintColor.Red,
            altitudeRule = FilterAltitudeRule(listOf(FilterRangeValue(minValue = 30000.0, maxValue = null))),
        )
        val airline = Filter(title = "Airline", airlineRule = FilterAirlineRule(listOf("BAW", "EZY")))

        store.saveFilters(listOf(high, airline))
        assertEquals(listOf(high, airline), store.filtersFlow.first())

        // The copy keeps airline's id; single on the next line fails if the upsert added a second
        // entry instead of replacing the first.
        store.saveFilters(upsertFilter(store.filtersFlow.first(), airline.copy(active = false)))
        assertFalse(store.filtersFlow.first().single { it.id == airline.id }.active)

        store.saveFilters(store.filtersFlow.first().filterNot { it.id == high.id })
        // Full equality, so the remaining filter must match airline in every field except active.
        assertEquals(listOf(airline.copy(active = false)), store.filtersFlow.first())
    }
}
