/*
 * Runs SearchViewModel against a StandInServer, using the app's SettingsDataStoreManager, and
 * reads the recent-search list straight from its flow. search activates the model, launches a
 * term, then idles the main looper every 20 ms for up to 30 s until results appear, so each term
 * is handled before the next one. The test then removes one entry with DeleteRecentSearchJob and
 * clears the rest with clearAllRecentSearchesBlock.
 */
package app.search

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.http.ApiEndpoints
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.standin.StandInServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Searched terms are kept newest first without repeats; one can be removed, then all of them. */
@RunWith(RobolectricTestRunner::class)
class RecentSearchesTest {
    private val server = StandInServer.startForApp()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val settings = SettingsDataStoreManager.getInstance(app)
    private val viewModel = SearchViewModel(app.resources, settings)

    @After
    fun stop() {
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
    }

    private fun search(term: String) {
        viewModel.setActive(true)
        viewModel.launchSearch(term)
        val deadline = System.currentTimeMillis() + 30_000
        // The loop ends on results or at the deadline. Running out of time does not fail here; the
        // list assertions do.
        while (viewModel.searchState.results.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun recent(): List<String> = runBlocking { settings.getRecentSearchesFlow().first() }

    @Test
    fun searchedTermsAreKeptNewestFirstThenRemoved() {
        search("SA101")
        search("SBY")
        // Searching SA101 again moves it to the front instead of adding a second entry.
        search("SA101")
        // A blank query is neither searched nor kept.
        viewModel.launchSearch("   ")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("SA101", "SBY"), recent())

        // Index 1 is "SBY", the second entry of the newest-first list.
        runBlocking { DeleteRecentSearchJob(viewModel, 1).run() }
        assertEquals(listOf("SA101"), recent())

        // clearAllRecentSearchesBlock returns a block that takes a coroutine scope; it is run with
        // runBlocking's scope.
        runBlocking { clearAllRecentSearchesBlock(viewModel)(this) }
        assertEquals(emptyList<String>(), recent())
    }
}
