/*
 * Compose tests of AirportDetailScreen against a server started once for the whole class. Each
 * test builds a fresh AirportViewModel and selects SBY on it before composing, then waits for the
 * loaded data to appear. The first boolean argument chooses the preview (true) or the full sheet
 * (false), and the full sheet's Arrivals entry must pass the airport code and direction to its
 * board callback.
 */
package airport

import androidx.activity.ComponentActivity
import testing.deviceComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.airport.AirportRepository
import app.http.ApiEndpoints
import app.theme.AppTheme
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.standin.StandInServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.withTestActivity

/** The home map's airport sheet for an airport the stand-in server serves: its preview, and the full sheet leading to the board. */
@RunWith(RobolectricTestRunner::class)
class AirportDetailScreenTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    /**
     * Both tests share the server through static setup and teardown; clearing
     * ApiEndpoints.SERVER_PROPERTY afterwards keeps that system property from carrying into later
     * test classes.
     */
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun start() {
            server = StandInServer.startForApp()
        }

        @AfterClass @JvmStatic
        fun stop() {
            server.stop()
            System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        }
    }

    private fun southbaySelected() = AirportViewModel(SettingsDataStoreManager(ApplicationProvider.getApplicationContext())).apply {
        // What the map does when its Southbay marker is tapped.
        observeHomeSetting(AirportRepository.findAirport("SBY")!!.airport)
    }

    @Test
    fun previewShowsTheSelectedAirport() {
        val viewModel = southbaySelected()
        rule.setContent {
            AppTheme(dark = false) {
                AirportDetailScreen(true, viewModel, { _, _, _ -> }, { _, _ -> }, {}, {})
            }
        }
        // The data arrives over the network, so the test polls for up to 30 seconds for the
        // airport name instead of asserting at once.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Southbay Airport").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun fullSheetOpensTheAirportsArrivalsBoard() {
        val viewModel = southbaySelected()
        var board: Pair<String, AirportDirection>? = null
        rule.setContent {
            AppTheme(dark = false) {
                AirportDetailScreen(false, viewModel, { code, direction, _ -> board = code to direction }, { _, _ -> }, {}, {})
            }
        }
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Arrivals").fetchSemanticsNodes().isNotEmpty() }
        // The entry may sit below the visible area, so it is scrolled into view before the click.
        rule.onNodeWithText("Arrivals").performScrollTo().performClick()
        // Only the code and the direction are captured; the callback's third argument is ignored.
        assertEquals("SBY" to AirportDirection.ARRIVALS, board)
    }
}
