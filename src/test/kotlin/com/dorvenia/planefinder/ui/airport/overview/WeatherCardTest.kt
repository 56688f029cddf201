/*
 * Fetches SBY's details from a StandInServer that runs only for that request. It then renders the
 * overview's WeatherCard with metric units and SettingChoice.TEMPERATURE. The test checks that no
 * unlock prompt covers the graph, and that the label of the first weather report appears exactly
 * as UnitFormatUtils formats its temperature.
 */
package com.dorvenia.planefinder.ui.airport.overview

import airport.AirportViewModel
import airport.ui.WeatherCard
import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import app.http.ApiEndpoints
import app.theme.AppTheme
import com.dorvenia.planefinder.api.services.JsonV3Api
import com.dorvenia.planefinder.data.settings.SettingChoice
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.utils.UnitFormatUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.deviceComposeRule
import testing.withTestActivity

/** The overview's weather card for a session with the locked information fields. */
@RunWith(RobolectricTestRunner::class)
class WeatherCardTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    @Test
    fun anUnlockedCardGraphsEachReportsTemperature() {
        // The server is needed only for the fetch. The finally block stops it and clears the
        // endpoint property even when the fetch throws.
        val server = StandInServer.startForApp()
        val southbay = try {
            runBlocking { JsonV3Api().api.getAirportDetails("SBY") }
        } finally {
            server.stop()
            System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        }
        // The same units object is given to the card and to the formatter below, so the expected
        // label matches the card's own formatting.
        val units = AirportViewModel.Units()
        rule.setContent {
            AppTheme(dark = false) {
                WeatherCard(southbay, useMetric = true, Modifier, units, SettingChoice.TEMPERATURE, {}, {})
            }
        }
        // The card is rendered unlocked, so its unlock prompt must be absent.
        rule.onNodeWithText("Unlock the weather graph").assertDoesNotExist()
        // The graph opens on the stand-in's oldest report: its temperature labels the bar, without a unit.
        val oldest = southbay.weather!!.values.first()!!
        // The !! assertions fail the test outright when the payload has no weather or the
        // formatter returns null, rather than searching for a missing label.
        val label = UnitFormatUtils.formatTemperature(oldest.tempC, units.temperature, false, false)!!
        assertTrue(rule.onAllNodesWithText(label).fetchSemanticsNodes().isNotEmpty())
    }
}
