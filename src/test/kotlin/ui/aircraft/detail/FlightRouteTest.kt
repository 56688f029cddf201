/*
 * Fetches the details of SA202 (hex 4CA1F3, data source 1) from StandInServer before composing
 * anything. It then renders FlightRoute with the flight's status, airports and diversion airport.
 * The checks cover each airport's code, its city line, and the terminal label on both sides.
 */
package ui.aircraft.detail

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertCountEquals
import testing.deviceComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import app.http.ApiEndpoints
import app.theme.AppTheme
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.api.services.JsonV3Api
import com.dorvenia.planefinder.standin.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.withTestActivity

/** The route block of the aircraft detail for a flight the stand-in serves: both airports with their city and terminal. */
@RunWith(RobolectricTestRunner::class)
class FlightRouteTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    /**
     * The server runs only for this call; finally stops it and clears the property even if the
     * call throws.
     */
    private fun details(): AircraftPayload {
        val server = StandInServer.startForApp()
        try {
            return runBlocking { JsonV3Api().api.getAircraftDetails("4CA1F3", 1L, "SA202") }
        } finally {
            server.stop()
            System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        }
    }

    @Test
    fun theDetailShowsTheRouteFromDepartureToArrival() {
        val details = details()
        rule.setContent {
            // Departure and arrival must be present or the test fails here; the diversion is
            // passed as it is, null or not.
            AppTheme { FlightRoute(details.status, details.departureAirport!!, details.arrivalAirport!!, details.diversionAirport) }
        }

        rule.onNodeWithText("SBY").assertExists()
        rule.onNodeWithText("Southbay, Testland").assertExists()
        rule.onNodeWithText("TRW").assertExists()
        rule.onNodeWithText("Torwick, Examplia").assertExists()
        // Both airports show "Terminal 1", so it must appear exactly twice.
        rule.onAllNodesWithText("Terminal 1").assertCountEquals(2)
    }
}
