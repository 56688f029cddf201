/*
 * Drives the TimelineList composable with a real TimelineViewModel against StandInServer. Each
 * test checks one outcome: the flight rows with their status headers and day labels, the empty
 * state for an unknown hex, or the restricted message for a refused timeline. show() sets the
 * content first and only then starts the load, or puts in the refused state, on the UI thread.
 * Each test therefore waits with waitUntil for rows or text to appear. The compose rule reaches
 * JUnit only through the chain from withTestActivity, so the test activity is registered before
 * the rule launches it.
 */
package timelinescreen

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.assertIsDisplayed
import testing.deviceComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.http.ApiEndpoints
import app.myflights2.MyFlightCandidate
import app.theme.AppTheme
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.timeline.TimelineMode
import com.kizitonwose.calendar.compose.rememberCalendarState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.screenViewModel
import testing.withTestActivity
import timeline.TimelineArgs
import timeline.TimelineViewModel

/** An aircraft's timeline as the stand-in server has it: its flights newest first under their status, by day. */
@RunWith(RobolectricTestRunner::class)
class TimelineListTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    /**
     * JUnit makes a new instance for each test, so each test starts its own server; stop() stops
     * it and clears ApiEndpoints.SERVER_PROPERTY.
     */
    private val server = StandInServer.startForApp()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        // Runs any tasks still queued on the Robolectric main looper, so none are left pending
        // after the server stops.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The onFlightClick candidates go into chosen; with refused set, no load runs at all and the
     * state is set to a 403 by hand. All other callbacks of TimelineList are no-ops.
     */
    private fun show(hex: String, chosen: MutableList<MyFlightCandidate> = mutableListOf(), refused: Boolean = false) {
        val viewModel = TimelineViewModel()
        val main = screenViewModel(app)
        rule.setContent {
            AppTheme(dark = false) {
                val state = viewModel.state.collectAsState().value
                // The calendar starts at the month the current state's data gives.
                val calendar = rememberCalendarState(startMonth = state.data.startMonth)
                TimelineList(
                    listState = rememberLazyListState(), visibleMonth = calendar.firstVisibleMonth, followVisibleMonth = true,
                    mainViewModel = main, timeline = state, viewModel = viewModel, args = TimelineArgs(TimelineMode.ADSHEX, hex, hex),
                    onSheetHidden = {}, onFlightClick = { chosen += it }, onAircraftClick = {}, onDateClick = { _, _, _ -> },
                    onMonthScroll = { _, _, _ -> }, selectedDate = viewModel.selectedDate.collectAsState(),
                    scope = rememberCoroutineScope(), calendarState = calendar, selectedFlight = remember { mutableStateOf(null) },
                )
            }
        }
        // The state changes after the content is set, so the composition shows the change from the
        // first state to the loaded or refused one.
        rule.runOnUiThread {
            // The server refuses (403) a timeline the session may not see.
            if (refused) viewModel.mutableState.value = TimelineViewModel.DataState(false, 403, "Forbidden")
            else viewModel.loadTimeline(TimelineMode.ADSHEX, hex)
        }
    }

    @Test
    fun anAircraftsFlightsAreListedNewestFirstByStatus() {
        val chosen = mutableListOf<MyFlightCandidate>()
        show("4CA1F2", chosen)
        // For 4CA1F2 the server has three legs, so three tagged rows mean the load has finished;
        // 30 seconds is the limit.
        rule.waitUntil(30_000) { rule.onAllNodesWithTag("timeline_flight").fetchSemanticsNodes().size == 3 }

        // The next leg (scheduled), the one in the air, then yesterday's: one status header each, in that order.
        val texts = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        // Filtering keeps the tree order, so this checks that the headers appear in this order and
        // that each appears exactly once; all other texts are ignored.
        assertEquals(listOf("Scheduled", "Live", "Landed"), texts.filter { it in setOf("Scheduled", "Live", "Landed") })
        // Each row's departure day, newest first, ending with yesterday's leg.
        val format = DateTimeFormatter.ofPattern("EEE d MMM yyyy", Locale.UK)
        // Only texts that parse in this UK pattern (short weekday, day, short month, year) are
        // kept; runCatching turns every other text into null, which mapNotNull drops.
        val days = texts.mapNotNull { runCatching { LocalDate.parse(it, format) }.getOrNull() }
        // One day label per row.
        assertEquals(3, days.size)
        assertEquals(days.sortedDescending(), days)
        // Descending order alone would pass if all three rows fell on one day; this also requires
        // the last row, yesterday's, to be strictly older than the first.
        assertTrue(days.first() > days.last())

        // Tapping the live leg offers it for My Flights by its number and scheduled departure.
        rule.onAllNodesWithTag("timeline_flight")[1].performClick()
        // Row 1 is the Live leg; single() fails if the click gave no candidate or more than one.
        assertEquals("SA101", chosen.single().flightNumber)
    }

    @Test
    fun anUnknownAircraftHasNoFlights() {
        // The ViewModel test shows this hex answers 404 with an empty flight list.
        show("ZZZZZZ")
        rule.waitUntil(30_000) { rule.onAllNodesWithText("No flights found").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("No flights found").assertIsDisplayed()
        // No row may be drawn alongside the empty message.
        assertTrue(rule.onAllNodesWithTag("timeline_flight").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aRefusedTimelineShowsTheRestrictedMessage() {
        // The hex has flights on the server, but loadTimeline is never called, so any row would
        // come from somewhere other than this state.
        show("4CA1F2", refused = true)
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Restricted aircraft").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Flights older than a week are part of Premium.").assertIsDisplayed()
        assertTrue(rule.onAllNodesWithTag("timeline_flight").fetchSemanticsNodes().isEmpty())
    }
}
