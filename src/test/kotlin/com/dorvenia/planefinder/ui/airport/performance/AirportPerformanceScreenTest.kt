package com.dorvenia.planefinder.ui.airport.performance

import airport.airportSelectionFlow
import androidx.compose.runtime.rememberCoroutineScope
import androidx.test.core.app.ApplicationProvider
import app.airport.performance.DirectionChangeHandler
import app.airport.performance.EntryTypeChangeHandler
import app.airport.performance.setPerformanceDirection
import app.airport.performance.setPerformanceMode
import com.dorvenia.planefinder.data.settings.SettingMode
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import androidx.activity.ComponentActivity
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import app.http.ApiEndpoints
import com.dorvenia.planefinder.api.services.JsonV3Api
import com.dorvenia.planefinder.standin.StandInServer
import kotlinx.coroutines.runBlocking
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import androidx.compose.ui.test.performClick
import app.theme.AppTheme
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.api.models.Overview
import com.dorvenia.planefinder.api.models.Stat
import com.dorvenia.planefinder.api.models.Statistics
import com.dorvenia.planefinder.api.models.TimezoneData
import com.dorvenia.planefinder.data.settings.AirportDirection
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.withTestActivity

@RunWith(RobolectricTestRunner::class)
class AirportPerformanceScreenTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    // 2026-06-01 09:00 and 10:00 UTC
    private val payload = AirportPayload(
        Overview(TimezoneData(null, "UTC", null, null), "EGKK", "LGW", "London", "GB", "London Gatwick", null),
        null,
        Statistics(null, listOf(Stat(1780304400, 0.8f, 0.1f, 0.05f, 0.05f), Stat(1780308000, 0.5f, 0.3f, 0.1f, 0.1f))),
        Statistics(null, listOf(Stat(1780304400, 0.9f, 0.1f, 0f, 0f))),
        null,
    )

    @Test
    fun showsTheBreakdownOfEachHourForTheChosenDirection() {
        rule.setContent {
            AppTheme(dark = false) { AirportPerformanceContent(payload, AirportDirection.DEPARTURES, isLocked = false, onUpsell = {}) }
        }
        rule.onNodeWithText("09:00").assertExists()
        rule.onNodeWithText("On time 80%").assertExists()
        rule.onNodeWithText("Delayed 30%").assertExists()

        rule.onNodeWithText("Arrivals").performClick()
        rule.onNodeWithText("On time 90%").assertExists()
        rule.onNodeWithText("10:00").assertDoesNotExist()
    }

    @Test
    fun theGraphOpensOnTheLatestHourLabelledNow() {
        rule.setContent {
            AppTheme(dark = false) { AirportPerformanceContent(payload, AirportDirection.DEPARTURES, isLocked = false, onUpsell = {}) }
        }
        // One page per hour, a stacked bar each; the pager opens on the latest hour, which is labelled Now.
        rule.onNodeWithText("NOW").assertExists()
        rule.onNodeWithText("Arrivals").performClick()
        // Arrivals had one hour only: it is the latest, so it is Now as well.
        rule.onNodeWithText("NOW").assertExists()
    }

    @Test
    fun showsTheStandInsStatisticsForItsAirport() {
        val server = StandInServer.startForApp()
        val southbay = try {
            runBlocking { JsonV3Api().api.getAirportDetails("SBY") }
        } finally {
            server.stop()
            System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        }
        rule.setContent {
            AppTheme(dark = false) { AirportPerformanceContent(southbay, AirportDirection.DEPARTURES, isLocked = false, onUpsell = {}) }
        }
        // The stand-in's flights all keep their schedule: every hour Southbay had a departure is wholly on time.
        val thisHour = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.of("Europe/London")).format(Instant.now())
        // The list of hours (the graph's pager scrolls too).
        rule.onNode(hasScrollAction() and hasAnyDescendant(hasText("On time", substring = true)))
            .performScrollToNode(hasText(thisHour.take(3) + "00"))
        rule.onNodeWithText(thisHour.take(3) + "00").assertExists()
        assertTrue(rule.onAllNodesWithText("On time 100%").fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun aLockedSessionSeesTheUpsellInsteadOfTheStatistics() {
        var upsell = false
        rule.setContent {
            AppTheme(dark = false) { AirportPerformanceContent(payload, AirportDirection.DEPARTURES, isLocked = true, onUpsell = { upsell = true }) }
        }
        rule.onNodeWithText("On time 80%").assertDoesNotExist()
        rule.onNodeWithText("Unlock airport performance").assertExists()
        rule.onNodeWithText("Go premium").performClick()
        assertTrue(upsell)
    }

    @Test
    fun theChosenDirectionAndTimeframeAreStoredAndOpenTheScreenNextTime() {
        val settings = SettingsDataStoreManager.getInstance(ApplicationProvider.getApplicationContext())
        // The store is process-wide: start from departures by hour whatever an earlier test left.
        runBlocking { settings.setPerformanceDirection(AirportDirection.DEPARTURES); settings.setPerformanceMode(SettingMode.HOURS) }
        rule.setContent {
            AppTheme(dark = false) {
                val scope = rememberCoroutineScope()
                AirportPerformanceContent(payload, AirportDirection.DEPARTURES, isLocked = false, onUpsell = {},
                    onDirectionChange = DirectionChangeHandler(settings, scope), onTimeframeChange = EntryTypeChangeHandler(settings, scope))
            }
        }
        rule.onNodeWithText("Arrivals").performClick()
        rule.onNodeWithText("By day").performClick()
        // The handlers launch their writes and don't await them: wait (bounded) until both are stored.
        runCatching { rule.waitUntil(30_000) { runBlocking { settings.airportSelectionFlow.first() }.let { it.direction == AirportDirection.ARRIVALS && it.timeframe == SettingMode.MONTHS } } }
        val stored = runBlocking { settings.airportSelectionFlow.first() }
        assertEquals(AirportDirection.ARRIVALS, stored.direction)
        assertEquals(SettingMode.MONTHS, stored.timeframe)
    }
}
