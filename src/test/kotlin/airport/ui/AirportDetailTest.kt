package airport.ui

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import testing.deviceComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.auth.SessionDataStoreManager
import app.http.ApiEndpoints
import app.theme.AppTheme
import com.dorvenia.planefinder.api.services.JsonV3Api
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.data.settings.TemperatureUnit
import com.dorvenia.planefinder.standin.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import purchase.TimelineAction
import testing.withTestActivity
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The overview of an airport the stand-in server serves: its local time and its latest weather report. */
@RunWith(RobolectricTestRunner::class)
class AirportDetailTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    companion object {
        // One server for the class.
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

    @Test
    fun overviewShowsTheLocalTimeAndTheLatestWeatherInTheChosenUnit() {
        val settings = SettingsDataStoreManager.getInstance(ApplicationProvider.getApplicationContext())
        runBlocking { settings.putSetting(SettingsDataStoreManager.temperatureUnit, TemperatureUnit.FAHRENHEIT.name) }
        // The report the screen shows: the latest one the server has for Southbay.
        val report = runBlocking { JsonV3Api().api.getAirportDetails("SBY") }.getLatestWeatherReport()!!
        val fahrenheit = BigDecimal(report.tempC!! * 9 / 5 + 32).setScale(0, RoundingMode.HALF_EVEN).toPlainString() + "°F"
        var purchase: TimelineAction? = null
        val session = SessionDataStoreManager(ApplicationProvider.getApplicationContext())

        rule.setContent {
            AppTheme(dark = false) {
                // A session store of this test's own (the process-wide one would outlive the test's files).
                AirportDetail("SBY", null, mainViewModel = session, onNavigateToAirportBoard = { _, _, _ -> }, onNavigateToAirportPerformance = { _, _ -> },
                    onNavigateToAirportDaylight = {}, onNavigateToPurchase = { purchase = it }, onNavigatePop = {})
            }
        }
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Local weather").fetchSemanticsNodes().isNotEmpty() }

        // The local time at Southbay, with its zone.
        val london = ZoneId.of("Europe/London")
        val day = DateTimeFormatter.ofPattern("EEE, d MMM", Locale.getDefault()).format(Instant.now().atZone(london)).uppercase(Locale.ROOT)
        val zone = java.util.TimeZone.getTimeZone(london).let { it.getDisplayName(it.inDaylightTime(java.util.Date()), java.util.TimeZone.SHORT, Locale.US) }
        rule.onNode(hasText(day, substring = true).and(hasText(" $zone", substring = true))).assertExists()

        // The latest report's air temperature in Fahrenheit, and the report itself.
        rule.onNodeWithText(fahrenheit).performScrollTo().assertExists()
        rule.onNodeWithText(report.rawReports!!.first().data).performScrollTo().assertExists()

        // Without premium the weather graph is behind its upsell.
        rule.onNodeWithText("Go premium").performScrollTo().performClick()
        assertEquals(TimelineAction.AirportDaylight, purchase)
    }
}
