package pl

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.PaddingValues
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.airport.Airport
import app.theme.AppTheme
import com.dorvenia.planefinder.api.models.DaylightTime
import com.dorvenia.planefinder.api.models.Overview
import com.dorvenia.planefinder.api.models.TimezoneData
import com.dorvenia.planefinder.standin.StandInDaylight
import com.dorvenia.planefinder.utils.UnitFormatUtils
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.withTestActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DaylightScreenContentTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    @Test
    fun showsTodaysSunriseAndSunsetForTheAirportsPosition() {
        val airport = Airport.SYDNEY
        val now = System.currentTimeMillis() / 1000
        // Each entry is a map keyed ts, sunrise and sunset. getValue throws on a missing key, so a
        // changed shape fails here rather than in the UI.
        val times = StandInDaylight.daylightTimes(airport.lat, airport.lon, airport.tzName, now)
            .map { DaylightTime(it.getValue("ts"), it.getValue("sunrise"), it.getValue("sunset")) }
        val overview = Overview(TimezoneData(null, airport.tzName, null, null), airport.icao, airport.iata,
            airport.city, airport.countryCode, airport.name, null)
        // DaylightScreenContent returns a composable that takes padding, and it is invoked here
        // with none.
        rule.setContent { AppTheme(dark = false) { DaylightScreenContent(times, airport, overview).invoke(PaddingValues()) } }

        // Entry 3 is treated as today, so the list is expected to hold three entries before it.
        val today = times[3]
        val zone = overview.timeZone
        // The expected text is formatted in the overview's time zone, which comes from the
        // airport's tzName, so it does not rest on the test machine's zone.
        rule.onNodeWithText("Sunrise ${UnitFormatUtils.formatTimeInZone(today.sunrise, zone)}").assertExists()
        rule.onNodeWithText("Sunset ${UnitFormatUtils.formatTimeInZone(today.sunset, zone)}").assertExists()
        // Both headings must be present alongside today's times.
        rule.onNodeWithText("Upcoming").assertExists()
        rule.onNodeWithText("Previous").assertExists()
    }
}
