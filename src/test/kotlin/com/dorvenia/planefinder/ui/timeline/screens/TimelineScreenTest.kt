/*
 * Opens an aircraft's timeline through the map's timeline action on a nav host built inside each
 * test, then waits on Compose semantics for the rows tagged timeline_flight. The server is started
 * in a field initializer; JUnit creates a new instance for each test method, so every test gets
 * its own server. After each test the server is stopped, ApiEndpoints.SERVER_PROPERTY is removed
 * and the main looper is drained. The tests cover moving from the timeline to the information
 * screen, the calendar's pickable days matching the listed legs' days, and a schedule shifted into
 * a later month. Because each test builds its own nav host, a test can change StandInData before
 * the screen loads.
 */
package com.dorvenia.planefinder.ui.timeline.screens

import android.app.Application
import android.os.Looper
import testing.deviceComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.http.ApiEndpoints
import app.map2.MapFragmentDirections
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.standin.StandInData
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.timeline.TimelineMode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import testing.appNavHost
import testing.screenViewModel
import testing.withFragmentActivity

/** An aircraft's timeline opened with the map's timeline action, and its info button. */
@RunWith(RobolectricTestRunner::class)
class TimelineScreenTest {
    private val rule = deviceComposeRule(FragmentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withFragmentActivity(rule)

    /**
     * Field initializers run when the instance is constructed, before any rule or test body, so
     * the server is already up when the nav host is built.
     */
    private val server = StandInServer.startForApp()

    @After
    fun stop() {
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theAircraftsFlightsThenItsInformation() {
        val navController = appNavHost(rule.activity, screenViewModel(ApplicationProvider.getApplicationContext<Application>()))
        val directions = MapFragmentDirections.timeline(TimelineMode.ADSHEX, "4CA1F2", "XT-SAA")
        rule.runOnUiThread { navController.navigate(directions.actionId, directions.arguments) }
        rule.waitForIdle()
        // Checking the destination right after idle separates a navigation failure from a slow
        // load.
        assertEquals(R.id.timelineScreen, navController.currentDestination?.id)

        // The stand-in's legs of the aircraft, as many as fit under the calendar.
        rule.waitUntil(30_000) { rule.onAllNodesWithTag("timeline_flight").fetchSemanticsNodes().isNotEmpty() }

        // Rows are not awaited by count here, since only some legs fit at the default height.
        // Tapping the first info button is enough to leave the timeline.
        rule.onAllNodesWithContentDescription("Aircraft information")[0].performClick()
        rule.waitForIdle()

        assertEquals(R.id.infoScreen, navController.currentDestination?.id)
        // The information screen opens for the same aircraft: its identifier argument is the hex
        // the timeline was opened with.
        assertEquals("4CA1F2", navController.currentBackStackEntry?.arguments?.getString("identifier"))
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Sample Airways").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    @Config(qualifiers = "h1600dp") // all three legs fit under the calendar
    fun eachDayWithFlightsCanBePickedAndTheScheduledFlightIsOpen() {
        val navController = appNavHost(rule.activity, screenViewModel(ApplicationProvider.getApplicationContext<Application>()))
        val directions = MapFragmentDirections.timeline(TimelineMode.ADSHEX, "4CA1F2", "XT-SAA")
        rule.runOnUiThread { navController.navigate(directions.actionId, directions.arguments) }
        // Waits for exactly three rows before reading any dates, so the date list below is
        // complete.
        rule.waitUntil(30_000) { rule.onAllNodesWithTag("timeline_flight").fetchSemanticsNodes().size == 3 }

        // Yesterday's, today's and tomorrow's legs: the calendar offers each of their days in its month.
        val texts = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        // Only texts that parse fully under this UK pattern count. Every other text, such as
        // titles and times, is dropped by runCatching, and the set collapses repeats of one day.
        val format = DateTimeFormatter.ofPattern("EEE d MMM yyyy", Locale.UK)
        val listed = texts.mapNotNull { runCatching { LocalDate.parse(it, format) }.getOrNull() }.toSet()
        // Three distinct days, one for each leg.
        assertEquals(3, listed.size)
        // Calendar days are found by content descriptions that parse as ISO local dates;
        // descriptions that do not parse, such as icon labels, are dropped.
        val pickable = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ContentDescription))
            .fetchSemanticsNodes().flatMap { it.config[SemanticsProperties.ContentDescription] }
            .mapNotNull { runCatching { LocalDate.parse(it) }.getOrNull() }.toSet()
        // The month comes from the first pickable day found. first() throws if no day is pickable,
        // which fails the test.
        val month = YearMonth.from(pickable.first())
        // Both sides are cut to that month, since the legs can span two months while the calendar
        // shows one. Within that month, the pickable days must equal the listed days exactly, no
        // more and no fewer.
        assertEquals(listed.filter { YearMonth.from(it) == month }.toSet(), pickable.filter { YearMonth.from(it) == month }.toSet())

        // Tomorrow's scheduled flight is not locked as older than a week.
        rule.onAllNodesWithContentDescription("Flights older than a week are part of Premium.").assertCountEquals(0)
    }

    @Test
    @Config(qualifiers = "h1600dp")
    fun anAircraftWhoseFlightsAreAllInALaterMonthIsListed() {
        // Shifted before the nav host is built, so the screen loads the moved schedule: 40 ×
        // 86,400 s = 3,456,000 s later.
        StandInData.epochSeconds += 40L * 86_400 // the schedule 40 days on: every leg in a month after this one
        val navController = appNavHost(rule.activity, screenViewModel(ApplicationProvider.getApplicationContext<Application>()))
        val directions = MapFragmentDirections.timeline(TimelineMode.ADSHEX, "4CA1F2", "XT-SAA")
        rule.runOnUiThread { navController.navigate(directions.actionId, directions.arguments) }
        // Passes once all three legs are listed even though none falls in the current month; a
        // timeout is the failure.
        rule.waitUntil(30_000) { rule.onAllNodesWithTag("timeline_flight").fetchSemanticsNodes().size == 3 }
    }
}
