/*
 * Drives the My Flights screen under Robolectric against a server started for each test instance,
 * with the store emptied and a push token held before every test. Each test seeds flights through
 * MyFlightTracker, which reaches both the server and the store, then composes the screen with
 * showScreen. It then waits on the screen's nodes or on the server's recorded requests. The
 * screen's navigation callbacks only record into purchases, detailsOpened and searchOpened, so
 * tests can check where the screen tried to go without leaving it. After each test the server is
 * stopped, its endpoint property cleared and the main looper drained.
 */
package com.dorvenia.planefinder.ui.myflights.screens

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import testing.deviceComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.http.ApiEndpoints
import app.myflights2.MyFlightTracker
import app.myflights2.MyFlightsStore
import com.dorvenia.planefinder.api.models.MFFlight
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.standin.StandInData
import com.dorvenia.planefinder.standin.StandInServer
import com.google.firebase.messaging.holdPushToken
import hk.FetchResult
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.screenViewModel
import testing.withTestActivity

/** My Flights from the bottom bar: the list synced from the stand-in server, its flight card, the free limit, the section notification switch, removing a flight. */
@RunWith(RobolectricTestRunner::class)
class MyFlightsScreenTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit builds a new test instance for every test, so every test starts its own server here,
     * and stop() ends it.
     */
    private val server = StandInServer.startForApp()
    private val store = MyFlightsStore(app)
    /**
     * Filled by showScreen's purchase callback, one entry per request with the argument the screen
     * passed, such as "MyFlights" when adding goes past the free limit.
     */
    private val purchases = mutableListOf<String>()
    private var searchOpened = false
    /**
     * Flight ids the screen asked to open, as strings: clicking the card of flight 10 adds "10".
     */
    private val detailsOpened = mutableListOf<String>()

    /**
     * An empty store means only what a test tracks or syncs can show up, and the held token is the
     * one the tests look for in the server's request paths.
     */
    @Before
    fun emptyStoreAndPushToken() = runBlocking {
        store.saveFlights(emptyList())
        holdPushToken(app, "device-p10")
        // Makes Unit the value of runBlocking, and so the method's return type, whatever
        // holdPushToken returns, since JUnit runs only void methods.
        Unit
    }

    @After
    fun stop() {
        server.stop()
        // System properties are shared by the whole JVM, so this one is cleared so it does not
        // outlive this test's server.
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        // Runs tasks still queued on the main looper so they finish within this test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun showScreen() = rule.setContent {
        MyFlightsScreen(
            isModal = false,
            store = store,
            viewModel = screenViewModel(app),
            onNavigateToPurchase = { purchases += it },
            onNavigateToMyFlightDetail = { detailsOpened += it },
            onNavigateToMyFlightsSearch = { searchOpened = true },
        )
    }

    /**
     * Builds SA101 from NFD to EVR, departing five hours from now in epoch seconds and arriving
     * two hours later: with now at 1,000,000 s, departure is 1,018,000 and arrival 1,025,200. The
     * departure value is passed again near the end of the argument list.
     */
    private fun scheduledFlight(id: Long) = (System.currentTimeMillis() / 1000 + 5 * 3600).let { dep ->
        MFFlight(
            id, "NFD", "EVR", null, "Europe/London", "Europe/Berlin", null, "SA", 101, null, "A320",
            dep, null, null, null, null, null, dep + 7200, null, null, null, null, null, null, null, null, dep, null,
        )
    }

    @Test
    fun listShowsTheFlightsTrackedOnTheServer() {
        // Tracking reaches the server first; emptying the store afterwards leaves the server as
        // the only source the screen can get SA101 from.
        runBlocking {
            // SA101 of the stand-in's data set, tracked on the server; this device's store starts empty.
            val day = Instant.ofEpochSecond(StandInData.epochSeconds - 3600).atZone(ZoneId.of("Europe/London")).toLocalDate()
            // The cast fails the test if the search does not succeed, and single() fails it unless
            // exactly one flight is found.
            val sa101 = (MyFlightTracker.searchFlight("SA", "101", day) as FetchResult.SuccessResult).value.single()
            MyFlightTracker.startTracking(sa101, store)
            store.saveFlights(emptyList())
        }
        showScreen()
        // Waits up to 30 s for any node whose text contains SA101.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("SA101", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("In progress").assertExists()
        // The sync request carries the token held in emptyStoreAndPushToken.
        assertTrue(server.requests.any { it.contains("myflights?token=device-p10") })
    }

    @Test
    fun cardShowsRouteDateAndCountdownAndOpensTheFlight() {
        val flight = scheduledFlight(10)
        runBlocking { MyFlightTracker.startTracking(flight, store) }
        showScreen()
        // Departure is five hours off when the flight is built, so once any time has passed fewer
        // than five hours remain; the substring match ignores what follows "4 h".
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("Departing in 4 h", substring = true)).fetchSemanticsNodes().isNotEmpty() }

        // The expected date is the departure formatted in Europe/London, the first zone given in
        // scheduledFlight, in a form such as "Tue, 4 Mar".
        val day = DateTimeFormatter.ofPattern("EEE, d MMM").format(Instant.ofEpochSecond(flight.depSchdTs).atZone(ZoneId.of("Europe/London")))
        rule.onNodeWithText(day).assertExists()
        rule.onNodeWithText("NFD").assertExists()
        rule.onNodeWithText("EVR").assertExists()
        // Exactly two separate "On time" texts must exist; the unmerged tree is searched so texts
        // merged into the clickable card still count one by one.
        assertEquals(2, rule.onAllNodesWithText("On time", useUnmergedTree = true).fetchSemanticsNodes().size)

        rule.onNodeWithText("SA101").performClick()
        rule.waitUntil(30_000) { detailsOpened.isNotEmpty() }
        // The detail callback got the flight's id as a string, exactly once.
        assertEquals(listOf("10"), detailsOpened)
    }

    @Test
    fun addingBeyondTheFreeLimitOpensThePurchaseInstead() {
        // One flight tracked, on the server and on this device: the free limit.
        runBlocking { MyFlightTracker.startTracking(scheduledFlight(7), store) }
        showScreen()
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("Free limit reached")).fetchSemanticsNodes().isNotEmpty() }

        // The add button: the lowest clickable with neither text nor description.
        val unlabelled = SemanticsMatcher("no label") {
            // A node with text, a description or a toggle state is some other control, such as the
            // section switch, so all three must be absent.
            it.config.getOrNull(SemanticsProperties.Text) == null &&
                it.config.getOrNull(SemanticsProperties.ContentDescription) == null &&
                it.config.getOrNull(SemanticsProperties.ToggleableState) == null
        }
        // boundsInRoot.top grows downward, so maxBy picks the matching node lowest on screen; it
        // throws if none match.
        val add = rule.onAllNodes(hasClickAction() and unlabelled).fetchSemanticsNodes().maxBy { it.boundsInRoot.top }
        // A fetched semantics node cannot be clicked, so the node is found again by its id and
        // clicked through the test API.
        rule.onNode(SemanticsMatcher("add button") { it.id == add.id }).performClick()

        // Past the limit the screen asks for the purchase screen with "MyFlights", never opens the
        // search, and the store keeps just the one flight.
        assertEquals(listOf("MyFlights"), purchases)
        assertEquals(false, searchOpened)
        assertEquals(1, runBlocking { store.flights.first() }.size)
    }

    @Test
    fun sectionNotificationSwitchIsStored() {
        runBlocking { MyFlightTracker.startTracking(scheduledFlight(8), store) }
        val settings = SettingsDataStoreManager(app)
        // With no stored value for "scheduled" the switch is taken as on, so before defaults to
        // true.
        val before = runBlocking { settings.myFlightNotifications.first()["scheduled"] ?: true }
        showScreen()
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("Scheduled")).fetchSemanticsNodes().isNotEmpty() }

        // onNode needs exactly one toggleable node, so the screen must show only the one section
        // switch.
        rule.onNode(isToggleable()).performClick()
        // Passes once the stored value is the opposite of before; a key still missing reads null
        // and keeps the wait going.
        rule.waitUntil(30_000) { runBlocking { settings.myFlightNotifications.first()["scheduled"] } == !before }
        // Only the case that started on checks the switch's shown state.
        if (before) rule.onNode(isToggleable()).assertIsOff()
    }

    @Test
    fun removingAFlightStopsTrackingItHereAndOnTheServer() {
        runBlocking { MyFlightTracker.startTracking(scheduledFlight(9), store) }
        showScreen()
        // Waits for the card's remove button, which appears only once flight 9 is listed.
        rule.waitUntil(30_000) { rule.onAllNodes(hasContentDescription("Remove flight")).fetchSemanticsNodes().isNotEmpty() }

        rule.onNode(hasContentDescription("Remove flight")).performClick()
        // The server must have seen a request naming flight 9 with this device's token.
        rule.waitUntil(30_000) { server.requests.any { it.contains("myflights/9?token=device-p10") } }
        // What the server still tracks comes back on the next sync: nothing.
        runBlocking { MyFlightTracker.syncFlights(store) }
        assertEquals(emptyList<MFFlight>(), runBlocking { store.flights.first() })
    }
}
