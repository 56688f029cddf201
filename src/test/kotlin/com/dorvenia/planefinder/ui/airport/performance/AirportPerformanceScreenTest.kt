/*
 * Renders AirportPerformanceContent directly with SBY's departure and arrival statistics, fetched
 * from StandInServer, in UTC. The test then drives the screen through its callbacks. Settings come
 * in through a lambda, so a test can keep them in Compose state and see a callback's change
 * recomposed. One test checks the figures and their breakdown, one checks that a locked session
 * sees only the upsell, and one checks that the direction and timeframe handlers write to the
 * settings DataStore.
 */
package com.dorvenia.planefinder.ui.airport.performance

import airport.airportSelectionFlow
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.airport.AirportInfo
import app.airport.performance.DirectionChangeHandler
import app.airport.performance.EntryTypeChangeHandler
import app.airport.performance.setPerformanceDirection
import app.airport.performance.setPerformanceMode
import app.http.ApiEndpoints
import app.theme.AppTheme
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.api.services.JsonV3Api
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.data.settings.AirportSettings
import com.dorvenia.planefinder.data.settings.PerformanceCategory
import com.dorvenia.planefinder.data.settings.SettingMode
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.standin.StandInServer
import java.time.ZoneOffset
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.deviceComposeRule
import testing.withTestActivity

@RunWith(RobolectricTestRunner::class)
class AirportPerformanceScreenTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    /**
     * Starts a server for this single fetch and stops it in finally, clearing the endpoint
     * property even if the request fails. Each call therefore runs its own short-lived server.
     */
    private fun southbay(): AirportPayload {
        val server = StandInServer.startForApp()
        return try {
            runBlocking { JsonV3Api().api.getAirportDetails("SBY") }
        } finally {
            server.stop()
            System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        }
    }

    /**
     * The callbacks are typed Function1<*, *>, so each test passes a lambda with its own parameter
     * type, or the no-op default. settings is read inside setContent, so any state it reads drives
     * recomposition.
     */
    private fun show(payload: AirportPayload, settings: () -> AirportSettings, isLocked: Boolean = false, onDirection: Function1<*, *> = {},
                     onTimeframe: Function1<*, *> = {}, onBreakdown: Function1<*, *> = {}, onUpsell: Function1<*, *> = {}) = rule.setContent {
        AppTheme(dark = false) {
            AirportPerformanceContent("SBY", AirportInfo(payload.departureStats), AirportInfo(payload.arrivalStats), payload.overview?.timeZone,
                ZoneOffset.UTC, settings(), isLocked, onDirection, onTimeframe, onBreakdown, onUpsell, rememberCoroutineScope(), currentComposer, 0, 0)
        }
    }

    @Test
    fun showsTheStandInsStatisticsAndTheirBreakdown() {
        // Delegated Compose state: onBreakdown replaces the settings with a copy whose breakdown
        // changes. Because show reads the state inside composition, the screen recomposes with the
        // new breakdown.
        var settings by mutableStateOf(AirportSettings(AirportDirection.DEPARTURES, SettingMode.HOURS, PerformanceCategory.AIRLINES))
        show(southbay(), { settings }, onBreakdown = { c: PerformanceCategory -> settings = settings.copy(breakdown = c) })
        // The stand-in's flights keep their schedule: Southbay's one departure (SA202, a B738 to Examplia) counts in each of the 6 hours.
        rule.onNodeWithText("100%").assertExists()
        // The graph's page in focus shows its own hour; closing it shows the 6 hours' totals.
        rule.onNodeWithContentDescription("Close").performClick()
        // Past the selectors and the card: the breakdown's header and Southbay's one airline with its 6 flights.
        rule.onNode(hasScrollAction() and hasAnyDescendant(hasText("By hour"))).performScrollToIndex(3)
        // The breakdown opens on airlines, the category set above. Sample Airways is listed with
        // its 6 flights.
        rule.onNodeWithText("Sample Airways").assertExists()
        rule.onNodeWithText("6").assertExists()
        // The click goes through onBreakdown, which moves the breakdown to countries. Airline rows
        // must then vanish and the country row appear.
        rule.onNodeWithText("Countries").performClick()
        assertTrue(rule.onAllNodesWithText("XE").fetchSemanticsNodes().isNotEmpty())
        rule.onNodeWithText("Sample Airways").assertDoesNotExist()
    }

    @Test
    fun aLockedSessionSeesTheUpsellInsteadOfTheFigures() {
        var upsell = false
        // The upsell callback takes Any?, so it records only that it was called.
        show(southbay(), { AirportSettings(AirportDirection.DEPARTURES, SettingMode.HOURS) }, isLocked = true, onUpsell = { _: Any? -> upsell = true })
        // When locked, the figures are hidden entirely, not just overlaid.
        rule.onNodeWithText("100%").assertDoesNotExist()
        rule.onNodeWithText("Unlock airport performance").assertExists()
        rule.onNodeWithText("Go premium").performClick()
        assertTrue(upsell)
    }

    @Test
    fun theChosenDirectionAndTimeframeAreStored() {
        // The settings store is reached through getInstance, and the test seeds it below, so the
        // expected change is measured from a known starting point.
        val store = SettingsDataStoreManager.getInstance(ApplicationProvider.getApplicationContext())
        // Seeds departures and hours, so the stored values can only match the assertions if the
        // clicks below wrote them.
        runBlocking { store.setPerformanceDirection(AirportDirection.DEPARTURES); store.setPerformanceMode(SettingMode.HOURS) }
        val payload = southbay()
        rule.setContent {
            val scope = rememberCoroutineScope()
            AppTheme(dark = false) {
                // The settings passed in stay fixed. The check below is on what the handlers wrote
                // to the store, not on what the screen redraws.
                AirportPerformanceContent("SBY", AirportInfo(payload.departureStats), AirportInfo(payload.arrivalStats), null, ZoneOffset.UTC,
                    AirportSettings(AirportDirection.DEPARTURES, SettingMode.HOURS), false, DirectionChangeHandler(store, scope),
                    EntryTypeChangeHandler(store, scope), {}, {}, scope, currentComposer, 0, 0)
            }
        }
        rule.onNodeWithText("Arrivals").performClick()
        // The "By day" choice is stored as SettingMode.MONTHS, as the assertions below expect.
        rule.onNodeWithText("By day").performClick()
        // Each poll reads the store's current selection. runCatching swallows a timeout, so a
        // failure is reported by the assertEquals calls below, which name the stored value.
        runCatching { rule.waitUntil(30_000) { runBlocking { store.airportSelectionFlow.first() }.let { it.direction == AirportDirection.ARRIVALS && it.timeframe == SettingMode.MONTHS } } }
        val stored = runBlocking { store.airportSelectionFlow.first() }
        assertEquals(AirportDirection.ARRIVALS, stored.direction)
        assertEquals(SettingMode.MONTHS, stored.timeframe)
    }
}
