/*
 * Fetches SBY's details from a locally started server and stops the server. It then renders
 * AirportInfoPanel from that data with details hidden, and checks for the latest weather report's
 * content description, today's local date and the airport name.
 */
package airport

import airport.ui.description
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import app.http.ApiEndpoints
import app.theme.AppTheme
import com.dorvenia.planefinder.api.services.JsonV3Api
import com.dorvenia.planefinder.standin.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.withTestActivity
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The airport info panel of an airport the stand-in serves: its weather, local time and name. */
@RunWith(RobolectricTestRunner::class)
class AirportInfoPanelTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    @Test
    fun showsTheAirportsWeatherLocalTimeAndName() {
        val server = StandInServer.startForApp()
        // The finally block stops the server and clears its system property even when the fetch
        // fails, and initialize is called on the fetched object before the panel uses it.
        val southbay = try {
            runBlocking { JsonV3Api().api.getAirportDetails("SBY") }.also { it.initialize() }
        } finally {
            server.stop()
            System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        }
        rule.setContent { AppTheme(dark = false) { AirportInfoPanel(southbay, showDetails = false) } }

        rule.onNodeWithContentDescription(southbay.getLatestWeatherReport()!!.description!!).assertExists()
        // The expected text is today's date in the Europe/London zone, formatted with the pattern
        // EEE, d MMM in the default locale (for example Mon, 3 Jun), and it is matched uppercased
        // as part of a longer text.
        val day = DateTimeFormatter.ofPattern("EEE, d MMM", Locale.getDefault()).format(Instant.now().atZone(ZoneId.of("Europe/London")))
        rule.onNode(hasText(day.uppercase(Locale.ROOT), substring = true)).assertExists()
        rule.onNodeWithText(southbay.airport!!.name).assertExists()
    }
}
