/*
 * Renders SearchScreen on a bare ComponentActivity against a StandInServer and checks what it
 * lists as the query changes. The first test covers the empty state, no results for nonsense, an
 * airport whose View button calls the board callback, and the recent-search list with its
 * clear-all. The second checks that a replaced query shows only its own results. A new server
 * starts with each test instance, before any rule runs. stop() removes two aircraft markers from
 * AircraftRegistry, stops the server and clears the endpoint property.
 */
package app.search

import androidx.activity.ComponentActivity
import testing.deviceComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import aircraft.AircraftSearch
import app.aircraft.AircraftRegistry
import app.airport.RouteFormatter
import com.dorvenia.planefinder.data.settings.AirportCodeType
import androidx.test.core.app.ApplicationProvider
import app.http.ApiEndpoints
import app.theme.AppTheme
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.standin.StandInServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.withTestActivity

/** The search screen: a typed query lists the server's airport (nonsense lists nothing); choosing it keeps the query, which can be cleared. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    /**
     * Started from the field initializer, so it is already running when the rule chain starts the
     * activity.
     */
    private val server = StandInServer.startForApp()
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    @After
    fun stop() {
        // Markers are removed from AircraftRegistry.markers() by hex code, so markers the second
        // test's findMarker calls may add do not stay for later tests.
        listOf("4CA1F2", "3C66B1").forEach { AircraftRegistry.markers().remove(it) }
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
    }

    /**
     * Polls for up to 30 seconds because results arrive from the server asynchronously; the text
     * must match a whole node, and a timeout fails the test.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun typedQueryShowsTheAirportAndTheChosenQueryIsKeptUntilCleared() {
        val settings = SettingsDataStoreManager.getInstance(ApplicationProvider.getApplicationContext())
        // The stored recent searches are emptied first because the settings manager is a shared
        // instance, and an entry from another test would replace the empty state.
        runBlocking { settings.saveRecentSearches(emptyList()) }
        // Set only by the board callback, so it stays null unless a result's View button
        // navigates.
        var board: Pair<String, AirportDirection>? = null
        rule.setContent {
            AppTheme(dark = false) {
                SearchScreen(
                    mapViewModel = null,
                    onNavigateToTimeline = { _, _, _ -> },
                    onNavigateToMyFlights = {},
                    onNavigateToAirportBoard = { icao, direction, _ -> board = icao to direction },
                    onNavigateToSFP = { _, _ -> },
                    onNavigateToWebContent = {},
                    onNavigateToPurchase = {},
                )
            }
        }
        // Nothing typed and nothing searched before: the empty state.
        waitForText("Find flights, aircraft, airports and airlines.")

        // A query that matches nothing must reach the no-results state before the field is cleared
        // for the airport query.
        rule.onNodeWithTag("search_text_field").performTextInput("QQZXW")
        waitForText("No results found")
        rule.onNodeWithTag("search_text_field").performTextClearance()
        rule.onNodeWithTag("search_text_field").performTextInput("SBY")
        waitForText("Southbay, Testland")
        // Several rows may each carry a View button; [0] takes the first.
        rule.onAllNodesWithText("View")[0].performClick()
        rule.waitForIdle()
        // The row shown by its IATA code SBY navigates with the ICAO code XSBY and with departures
        // as the direction.
        assertEquals("XSBY" to AirportDirection.DEPARTURES, board)
        // Storing the chosen query completes asynchronously, so the test waits until the stored
        // list is exactly [SBY].
        rule.waitUntil(30_000) { runBlocking { settings.getRecentSearchesFlow().first() } == listOf("SBY") }

        // With the field cleared the kept query is listed; clearing them all is confirmed first.
        rule.onNodeWithTag("search_text_field").performTextClearance()
        waitForText("Recent searches")
        rule.onNodeWithText("SBY").assertExists()
        // The clickable nodes are the back button, the field, then the header's clear button.
        rule.onAllNodes(hasClickAction())[2].performClick()
        // Continue confirms the clear-all; afterwards both the on-screen list and the stored list
        // are empty, so the empty state returns.
        rule.onNodeWithText("Continue").performClick()
        waitForText("Find flights, aircraft, airports and airlines.")
        assertEquals(emptyList<String>(), runBlocking { settings.getRecentSearchesFlow().first() })
    }

    @Test
    fun twoQueriesInARowShowEachQuerysOwnResultsOnce() {
        // SA101 and EX310 on the map (found there) and on the server.
        runBlocking { listOf("SA101", "EX310").forEach { AircraftSearch.findMarker(it, AircraftSearch.SearchType.FlightNumber) } }
        // Expected route texts come from RouteFormatter with IATA codes, so the assertions do not
        // hard-code how a route is written.
        val route = { r: String -> RouteFormatter.formatRoute(ApplicationProvider.getApplicationContext(), r, AirportCodeType.IATA).text }
        rule.setContent {
            AppTheme(dark = false) {
                SearchScreen(mapViewModel = null, onNavigateToTimeline = { _, _, _ -> }, onNavigateToMyFlights = {},
                    onNavigateToAirportBoard = { _, _, _ -> }, onNavigateToSFP = { _, _ -> }, onNavigateToWebContent = {}, onNavigateToPurchase = {})
            }
        }
        rule.onNodeWithTag("search_text_field").performTextInput("QQZXW")
        waitForText("No results found")
        // While the server holds its answer the new query is loading: no "No results found" of the one before.
        synchronized(server.requests) {
            rule.onNodeWithTag("search_text_field").performTextReplacement("SA101")
            rule.waitForIdle()
            assertEquals(0, rule.onAllNodesWithText("No results found").fetchSemanticsNodes().size)
        }
        waitForText(route("NFD-EVR"))
        // One Track button means the flight is listed once, even though it is both on the map and
        // on the server.
        assertEquals(1, rule.onAllNodesWithText("Track").fetchSemanticsNodes().size)

        rule.onNodeWithTag("search_text_field").performTextReplacement("EX310")
        waitForText(route("EVR-NFD"))
        assertEquals(1, rule.onAllNodesWithText("Track").fetchSemanticsNodes().size)
        // After EX310 replaces SA101, the route of SA101 must be gone, so no results of the
        // earlier query are kept.
        assertEquals(0, rule.onAllNodesWithText(route("NFD-EVR")).fetchSemanticsNodes().size)
    }
}
