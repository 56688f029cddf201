package app.search

import testing.launchChecksSeenRule
import testing.deviceComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.fragment.NavHostFragment
import app.http.ApiEndpoints
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import com.dorvenia.planefinder.ui.map.MapFragment
import com.dorvenia.planefinder.utils.RemoteConfigKeys
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the app's start: the map's search bar opens the search; an airport found on the stand-in server opens its board, and
 * a term the server's Remote Config promotes shows its card, whose button opens the web page.
 */
@RunWith(RobolectricTestRunner::class)
class SearchFromMapTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer.startForApp()
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        }
    }

    @get:Rule(order = 0)
    val seen = launchChecksSeenRule()

    @get:Rule(order = 1)
    val rule = deviceComposeRule(MainActivity::class.java)

    @Test
    fun anAirportChosenInTheMapsSearchOpensItsBoard() {
        val host = rule.activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val map = host.childFragmentManager.primaryNavigationFragment as MapFragment
        rule.runOnUiThread { map.binding.searchButton!!.performClick() }

        rule.onNodeWithTag("search_text_field").performTextInput("SBY")
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Southbay, Testland").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText("View")[0].performClick()
        rule.waitForIdle()

        assertEquals(R.id.airportBoardScreen, host.navController.currentDestination?.id)
        assertEquals("XSBY", host.navController.currentBackStackEntry?.arguments?.getString("code"))
        // The board's title names the airport of that ICAO code.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Southbay Airport").fetchSemanticsNodes().isNotEmpty() }

        // The board's Performance, opened with that ICAO code, fetches the airport's figures (its name heads them).
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Performance").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText("Performance")[0].performClick()
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Southbay Airport").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(R.id.airportPerformanceScreen, host.navController.currentDestination?.id)
    }

    @Test
    fun aPromotedTermShowsItsCardWhoseButtonOpensTheWebPage() {
        // The Remote Config stand-in fetches the server's values when the app starts (its realtime listener activates them).
        rule.waitUntil(30_000) { RemoteConfigKeys.promotedResults(FirebaseRemoteConfig.getInstance()).isNotEmpty() }
        val host = rule.activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val map = host.childFragmentManager.primaryNavigationFragment as MapFragment
        rule.runOnUiThread { map.binding.searchButton!!.performClick() }

        rule.onNodeWithTag("search_text_field").performTextInput("cover")
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Improve coverage near you").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Find out more").performClick()
        rule.waitForIdle()

        assertEquals(R.id.webContentScreen, host.navController.currentDestination?.id)
        assertEquals("${server.url}/pages/coverage", host.navController.currentBackStackEntry?.arguments?.getString("url"))
    }
}
