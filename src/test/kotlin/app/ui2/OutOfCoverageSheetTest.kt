/*
 * Runs OutOfCoverageSheet against the server from StandInServer.startForApp(), with the
 * MyFlightsStore emptied and a push token held before each test. The test looks up flight SA 101
 * through MyFlightTracker.searchFlight, opens the sheet for that candidate, and waits for the Add
 * flight card. It then taps the card and checks two results: the card changes to in progress, and
 * the store holds only SA101. Teardown stops the server, clears ApiEndpoints.SERVER_PROPERTY, and
 * drains the main looper.
 */
package app.ui2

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
import org.robolectric.annotation.Config
import testing.withTestActivity

/** The sheet search opens for a flight out of coverage: its card follows the add (offered, then in progress). */
@OptIn(ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
// A phone-sized screen: the sheet's cards are 456dp tall, more than Robolectric's default screen shows.
@Config(qualifiers = "w411dp-h891dp")
class OutOfCoverageSheetTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Started when the test instance is constructed, so each test gets its own server, which
     * stop() shuts down afterwards.
     */
    private val server = StandInServer.startForApp()
    private val store = MyFlightsStore(app)

    @Before
    fun emptyStoreAndPushToken() = runBlocking {
        // Starts from no saved flights, so the final assertion sees only the flight added by this
        // test.
        store.saveFlights(emptyList())
        holdPushToken(app, "device-p14")
    }

    @After
    fun stop() {
        server.stop()
        // Cleared after stopping, so later tests in the same JVM do not keep reading this server's
        // property.
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun flightOutOfCoverageIsAddedToMyFlights() {
        // The date is taken in UTC one hour before StandInData.epochSeconds. For example, a moment
        // 1,800 s after midnight UTC lands at 23:30 the previous day, so the previous date is
        // searched.
        val day = Instant.ofEpochSecond(StandInData.epochSeconds - 3600).atZone(ZoneOffset.UTC).toLocalDate()
        // The cast and single() make the test fail at once if the search fails or returns anything
        // other than one flight.
        val sa101 = runBlocking { (MyFlightTracker.searchFlight("SA", "101", day) as FetchResult.SuccessResult).value.single() }
        rule.setContent {
            // rememberModalBottomSheetState(true) skips the partially expanded state, so the sheet
            // opens fully. The three callbacks do nothing.
            OutOfCoverageSheet(MyFlightCandidate("SA101", sa101.depSchdTs), rememberModalBottomSheetState(true), {}, {}, {})
        }
        // The card loads asynchronously, so this polls for up to 30 seconds before checking the
        // title.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("Add flight")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Out of coverage").assertExists()

        rule.onNodeWithText("Add flight").performClick()
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("Flight in progress")).fetchSemanticsNodes().isNotEmpty() }
        // first() reads the store's flights flow once. It must hold exactly the flight that was
        // just added.
        assertEquals(listOf("SA101"), runBlocking { store.flights.first() }.map { it.formattedFlightNumber })
    }
}
