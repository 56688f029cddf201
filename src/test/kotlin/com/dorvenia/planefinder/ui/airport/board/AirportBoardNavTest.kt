/*
 * Drives Southbay's departures board inside a FragmentActivity through the app's navigation graph,
 * against a StandInServer. start navigates to airportBoardScreen with code and direction arguments
 * and waits until EX411 shows, so every test begins on a loaded Upcoming list. Each test then acts
 * on Compose nodes found by their text. stop shuts the server, clears the server property and
 * idles the main looper, so work posted during the test runs before the next test. Every wait
 * gives up after 30 seconds.
 */
package com.dorvenia.planefinder.ui.airport.board

import android.app.Application
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import app.http.ApiEndpoints
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.appNavHost
import testing.deviceComposeRule
import testing.screenViewModel
import testing.withFragmentActivity

/** Southbay's departures board, opened through the app's navigation as the map's airport opens it. */
@RunWith(RobolectricTestRunner::class)
class AirportBoardNavTest {
    /**
     * The compose rule is not annotated itself. It reaches JUnit only through chain, and the tests
     * keep this field to act on it.
     */
    private val rule = deviceComposeRule(FragmentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withFragmentActivity(rule)

    /**
     * lateinit because both are made in start, which runs after the rules have set up the
     * activity.
     */
    private lateinit var server: StandInServer
    private lateinit var navController: NavController

    @Before
    fun start() {
        server = StandInServer.startForApp()
        // appNavHost takes the activity and a screen view model built from the application
        // context, and returns the controller the tests navigate with and inspect.
        navController = appNavHost(rule.activity, screenViewModel(ApplicationProvider.getApplicationContext<Application>()))
        // The navigation call is made on the UI thread.
        rule.runOnUiThread {
            navController.navigate(R.id.airportBoardScreen, bundleOf("code" to "SBY", "direction" to AirportDirection.DEPARTURES))
        }
        // Blocks until EX411, an upcoming departure, is in the semantics tree.
        waitForText("EX411")
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitForText(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Counts recorded requests that contain SBY/departures, so a reload shows as a higher count.
     */
    private fun boardRequests() = server.requests.count { it.contains("SBY/departures") }

    @Test
    fun pullingTheListDownLoadsTheBoardAgain() {
        // Taken after start's first load, so only the pull can raise the count.
        val before = boardRequests()
        // Drags 1500 px down from the row's centre over 600 ms, pulling the list down.
        rule.onNodeWithText("EX411").performTouchInput { swipe(center, center + Offset(0f, 1500f), 600) }
        rule.waitUntil(30_000) { boardRequests() > before }
        // After the reload the list shows EX411 again.
        waitForText("EX411")
    }

    @Test
    fun theTabsSwitchBetweenUpcomingAndRecentFlights() {
        rule.onNodeWithText("Departed").performClick()
        waitForText("SA202")
        // The Departed tab holds SA202 but not the upcoming EX411.
        rule.onNodeWithText("EX411").assertDoesNotExist()
        rule.onNodeWithText("Upcoming").performClick()
        waitForText("EX411")
        rule.onNodeWithText("SA202").assertDoesNotExist()
    }

    @Test
    fun theTerminalFilterClosesUnchangedAndNarrowsTheBoardToTheChosenTerminal() {
        // Done without a change only closes the sheet.
        rule.onNodeWithText("All terminals").performClick()
        rule.onNodeWithText("Done").performClick()
        // The sheet counts as closed once no Done node remains.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Done").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("EX411").assertExists()
        // Example Air leaves from terminal 2: with terminal 1 chosen its flight is gone.
        rule.onNodeWithText("All terminals").performClick()
        // The option with the text 1 picks terminal 1.
        rule.onNodeWithText("1").performClick()
        rule.onNodeWithText("Done").performClick()
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Done").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("EX411").assertDoesNotExist()
        rule.onNodeWithText("No flights to show").assertExists()
    }

    @Test
    fun anAirborneFlightOpensOnTheMapByItsTransponder() {
        rule.onNodeWithText("Departed").performClick()
        waitForText("SA202")
        // Runs the node's click action directly instead of injecting a touch.
        rule.onNodeWithText("Select").performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithText("Open").performSemanticsAction(SemanticsActions.OnClick)
        // Waits for Compose to settle, so the navigation has finished before the destination is
        // read.
        rule.waitForIdle()
        assertEquals(R.id.mapFragment, navController.currentDestination?.id)
        // The map receives the airborne flight's transponder hex as its adshex argument.
        assertEquals("4CA1F3", navController.currentBackStackEntry?.arguments?.getString("adshex"))
    }
}
