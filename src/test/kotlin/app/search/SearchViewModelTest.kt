/*
 * Checks which rows SearchViewModel yields from a StandInServer for a flight number, an airport
 * code and a nonsense query. search() builds a fresh view model for each query, activates it and
 * launches the query. It then pumps the Robolectric main looper every 20 ms until the results turn
 * non-null or 30 seconds pass.
 */
package app.search

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.aircraft.Aircraft
import app.airport.Airport
import app.http.ApiEndpoints
import app.search2.SearchResult
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A query submitted in the search lists the stand-in server's matching rows through SearchViewModel. */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    private val server = StandInServer.startForApp()

    @After
    fun stop() {
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
    }

    private fun search(query: String): List<SearchResult> {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val viewModel = SearchViewModel(app.resources, SettingsDataStoreManager(app))
        viewModel.setActive(true)
        viewModel.launchSearch(query)
        val deadline = System.currentTimeMillis() + 30_000
        // Null means the search has not finished, while an empty list is a finished search with no
        // match; the nonsense query relies on that difference.
        while (viewModel.searchState.results.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Throws if the deadline passed while the results were still null.
        return viewModel.searchState.results.value!!
    }

    @Test
    fun queryFindsTheServersAircraftAndAirportAndNothingForNonsense() {
        val byFlight = search("SA101").map { it.item }.filterIsInstance<Aircraft>()
        // distinct folds several rows for the same aircraft into one, so the test checks only
        // which hex codes appear.
        assertEquals(listOf("4CA1F2"), byFlight.map { it.icaoHex }.distinct())
        val byCode = search("SBY").map { it.item }.filterIsInstance<Airport>()
        assertEquals(listOf("SBY"), byCode.map { it.iata }.distinct())
        assertTrue(search("QQZXW").isEmpty())
    }
}
