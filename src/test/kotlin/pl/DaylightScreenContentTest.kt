package pl

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.airport.Airport
import app.theme.AppTheme
import com.dorvenia.planefinder.api.models.DaylightTime
import com.dorvenia.planefinder.api.models.Overview
import com.dorvenia.planefinder.api.models.TimezoneData
import com.dorvenia.planefinder.standin.StandInDaylight
import com.dorvenia.planefinder.utils.UnitFormatUtils
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DaylightScreenContentTest {
    private val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                val app = ApplicationProvider.getApplicationContext<Application>()
                shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
                base.evaluate()
            }
        }
    }.around(rule)

    @Test
    fun showsTodaysSunriseAndSunsetForTheAirportsPosition() {
        val airport = Airport.SYDNEY
        val now = System.currentTimeMillis() / 1000
        val times = StandInDaylight.daylightTimes(airport.lat, airport.lon, airport.tzName, now)
            .map { DaylightTime(it.getValue("ts"), it.getValue("sunrise"), it.getValue("sunset")) }
        val overview = Overview(TimezoneData(null, airport.tzName, null, null), airport.icao, airport.iata,
            airport.city, airport.countryCode, airport.name, null)
        rule.setContent { AppTheme(dark = false) { DaylightScreenContent(times, airport, overview).invoke(PaddingValues()) } }

        val today = times[3]
        val zone = overview.timeZone
        rule.onNodeWithText("Sunrise ${UnitFormatUtils.formatTimeInZone(today.sunrise, zone)}").assertExists()
        rule.onNodeWithText("Sunset ${UnitFormatUtils.formatTimeInZone(today.sunset, zone)}").assertExists()
        rule.onNodeWithText("Upcoming").assertExists()
        rule.onNodeWithText("Previous").assertExists()
    }

    @Test
    fun sunriseComesBeforeSunsetAndWinterDaysAreShorterInTheSouth() {
        val (juneRise, juneSet) = StandInDaylight.sunriseSunset(-33.9461, 151.177, LocalDate.of(2026, 6, 21))
        val (decRise, decSet) = StandInDaylight.sunriseSunset(-33.9461, 151.177, LocalDate.of(2026, 12, 21))
        assertTrue(juneRise < juneSet && decRise < decSet)
        assertTrue(juneSet - juneRise < decSet - decRise)
        // Sydney's midwinter sunrise is a little before 07:00 local (UTC+10), i.e. near 21:00 UTC the day before.
        val riseUtc = Instant.ofEpochSecond(juneRise).atOffset(ZoneOffset.UTC)
        assertTrue(riseUtc.hour in 20..21)
    }
}
