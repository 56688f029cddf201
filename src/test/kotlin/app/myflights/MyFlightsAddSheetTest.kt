/*
 * Composes MyFlightsAddSheet on its own, with a fully expanded bottom sheet state and no-op
 * callbacks, against a server started for each test. The first test looks SA101 up through
 * MyFlightTracker.searchFlight so the candidate carries the server's own scheduled departure. It
 * then checks the card, taps Add flight and reads the saved flight back from MyFlightsStore. The
 * second test passes a number the server does not know and checks that the store stays empty.
 * Setup empties the store and holds a push token; teardown stops the server and clears the server
 * property.
 */
package app.myflights

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.test.hasText
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.http.ApiEndpoints
import app.myflights2.MyFlightCandidate
import app.myflights2.MyFlightTracker
import app.myflights2.MyFlightsStore
import com.dorvenia.planefinder.standin.StandInData
import com.dorvenia.planefinder.standin.StandInServer
import com.google.firebase.messaging.holdPushToken
import hk.FetchResult
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.withTestActivity

/** The add sheet the timeline opens for a flight number and departure: found and added, or not found. */
@OptIn(ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
class MyFlightsAddSheetTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * One server per test instance, stopped in stop().
     */
    private val server = StandInServer.startForApp()
    private val store = MyFlightsStore(app)

    @Before
    fun emptyStoreAndPushToken() = runBlocking {
        store.saveFlights(emptyList())
        holdPushToken(app, "device-p10")
    }

    @After
    fun stop() {
        server.stop()
        // System properties are JVM-wide, so the property is cleared and later tests do not see
        // this test's value.
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun showSheet(candidate: MyFlightCandidate) = rule.setContent {
        // skipPartiallyExpanded = true opens the sheet fully; the three trailing lambdas do
        // nothing here.
        MyFlightsAddSheet(candidate, rememberModalBottomSheetState(skipPartiallyExpanded = true), {}, {}, {})
    }

    @Test
    fun flightNumberAndDepartureAreAddedToMyFlights() {
        // SA101 of the stand-in's data set, by its scheduled departure.
        val day = Instant.ofEpochSecond(StandInData.epochSeconds - 3600).atZone(ZoneOffset.UTC).toLocalDate()
        // single() throws unless the search returns exactly one flight; its depSchdTs is the
        // departure the candidate must carry.
        val sa101 = runBlocking { (MyFlightTracker.searchFlight("SA", "101", day) as FetchResult.SuccessResult).value.single() }
        showSheet(MyFlightCandidate("SA101", sa101.depSchdTs))
        // Polled with a 30 second timeout, because the button may not be in the tree on the first
        // frames.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("Add flight")).fetchSemanticsNodes().isNotEmpty() }
        // The flight on its My Flights card: number and route.
        rule.onNodeWithText("SA101").assertExists()
        rule.onNodeWithText(sa101.depApt).assertExists()
        rule.onNodeWithText(sa101.arrApt).assertExists()

        // After the click, View My Flights and Flight added show success, and the store read
        // confirms SA101 was saved.
        rule.onNodeWithText("Add flight").performClick()
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("View My Flights")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Flight added").assertExists()
        assertEquals(listOf("SA101"), runBlocking { store.flights.first() }.map { it.formattedFlightNumber })
    }

    @Test
    fun unknownFlightNumberShowsNotFound() {
        // ZZ9999 at the server's epoch time: the sheet must show Flight not found and store
        // nothing.
        showSheet(MyFlightCandidate("ZZ9999", StandInData.epochSeconds))
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("Flight not found")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, runBlocking { store.flights.first() }.size)
    }
}
