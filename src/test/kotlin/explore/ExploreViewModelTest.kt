package explore

import android.os.Looper
import app.http.ApiEndpoints
import com.dorvenia.planefinder.standin.StandInServer
import hk.FetchResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Explore listings as the Explore tab loads them from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ExploreViewModelTest {
    private val server = StandInServer.startForApp()

    @After
    fun stop() {
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
    }

    @Test
    fun trendingTabShowsTheServersTrendingFlights() {
        val viewModel = ExploreViewModel()
        // Polls for up to 30 seconds. Each turn runs what has been posted to Robolectric's paused
        // main looper, then sleeps 20 ms so work off the main thread can go on. If the deadline
        // passes while still Loading, the cast below fails the test.
        val deadline = System.currentTimeMillis() + 30_000
        while (viewModel.listings.value is FetchResult.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val listings = (viewModel.listings.value as FetchResult.SuccessResult).data
        // The stand-in ranks the flights with a flight number by speed.
        assertEquals(listOf("EX310", "SA202", "SA101", "EX411"), listings.trending.map { it.flightNumber })
        // Ranks start at 1 and follow the list order.
        assertEquals(listOf(1, 2, 3, 4), listings.trending.map { it.rank })
    }
}
