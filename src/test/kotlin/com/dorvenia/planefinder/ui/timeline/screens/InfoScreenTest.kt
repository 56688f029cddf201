/*
 * Drives the information screen through a real NavController. Before each test a StandInServer is
 * started and the app's nav host is built on the rule's FragmentActivity. Each test navigates with
 * the map's infoScreen action, then waits on the Compose semantics tree for loaded text. After
 * each test the server is stopped, ApiEndpoints.SERVER_PROPERTY is removed and the main looper is
 * drained. Assertions check both what is on screen and which destination and arguments the back
 * stack holds after a tap.
 */
package com.dorvenia.planefinder.ui.timeline.screens

import android.app.Application
import android.os.Looper
import testing.deviceComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import app.http.ApiEndpoints
import app.map2.MapFragmentDirections
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.timeline.TimelineMode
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
import purchase.TimelineAction
import testing.appNavHost
import testing.screenViewModel
import testing.withFragmentActivity

/** The map's information sheet of an aircraft or a flight, opened through the map's navigation action. */
@RunWith(RobolectricTestRunner::class)
class InfoScreenTest {
    /**
     * The compose rule has no annotation of its own, so JUnit applies it only through the chain
     * below; the tests use it for the activity, clicks and waits.
     */
    private val rule = deviceComposeRule(FragmentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withFragmentActivity(rule)

    private lateinit var server: StandInServer
    private lateinit var navController: NavController

    @Before
    fun start() {
        server = StandInServer.startForApp()
        // Built after the server has started, using the screen view model from the application
        // context and the rule's activity.
        navController = appNavHost(rule.activity, screenViewModel(ApplicationProvider.getApplicationContext<Application>()))
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        // Idling runs whatever is still posted to the main looper, so it does not spill into the
        // next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Navigates by the generated action's id and argument bundle on the UI thread, then waits for
     * idle. The destination check fails at once if the back stack did not reach infoScreen, so a
     * navigation fault is not reported as a later text timeout.
     */
    private fun open(mode: TimelineMode, identifier: String, title: String) {
        val directions = MapFragmentDirections.infoScreen(mode, identifier, title)
        rule.runOnUiThread { navController.navigate(directions.actionId, directions.arguments) }
        rule.waitForIdle()
        assertEquals(R.id.infoScreen, navController.currentDestination?.id)
    }

    /**
     * Polls for up to 30 s until some node's text equals this string exactly; waitUntil throws on
     * timeout, which fails the test.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun anAircraftsInformationThenItsPhotos() {
        open(TimelineMode.ADSHEX, "4CA1F2", "XT-SAA")

        // This text shows that the aircraft request has finished; the checks below only hold after
        // it.
        waitForText("Sample Airways")
        rule.onNodeWithText("Aircraft information").assertExists()
        rule.onNodeWithText("SMP101").assertExists()
        // Not signed in: the serial number is locked.
        rule.onNodeWithText("Serial number").assertExists()
        // Several lock labels may show, so this only requires at least one node rather than
        // asserting a single match.
        assertTrue(rule.onAllNodesWithText("Premium").fetchSemanticsNodes().isNotEmpty())

        rule.onNodeWithText("Photos").performClick()
        waitForText("© Stand-in photographer 1")
        // A tap on a photo of the list opens the viewer on it.
        rule.onAllNodesWithContentDescription("Aircraft image")[0].performSemanticsAction(SemanticsActions.OnClick)
        // The viewer counts as open once any dialog node appears in the semantics tree.
        rule.waitUntil(30_000) { rule.onAllNodes(isDialog()).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aLockedFieldOpensThePurchaseScreenForItsUpsell() {
        open(TimelineMode.ADSHEX, "4CA1F2", "XT-SAA")
        waitForText("Sample Airways")

        // The first lock in the tree is tapped, and the expected upsell is the aircraft-info age
        // one, so that lock must come first.
        rule.onAllNodesWithText("Premium")[0].performClick()
        rule.waitForIdle()

        assertEquals(R.id.purchaseFragment, navController.currentDestination?.id)
        // The purchase destination receives the upsell as the enum constant's name in its
        // upsellType argument.
        assertEquals(TimelineAction.TimelineAircraftInfoAge.name, navController.currentBackStackEntry?.arguments?.getString("upsellType"))
    }

    @Test
    fun aFlightsCodeshareOpensThatNumbersInformation() {
        open(TimelineMode.FLIGHT_NUMBER, "SA101", "SA101")
        waitForText("Flight information")
        waitForText("EX8101")

        // The codeshare row is scrolled into view before the click, since it may sit below the
        // visible part of the list.
        rule.onNodeWithText("EX8101").performScrollTo().performClick()
        rule.waitForIdle()

        assertEquals(R.id.infoScreen, navController.currentDestination?.id)
        // A codeshare opens another infoScreen entry, so the destination id stays the same and
        // only the identifier argument tells it apart.
        assertEquals("EX8101", navController.currentBackStackEntry?.arguments?.getString("identifier"))
        // The operating flight's own number under the codeshare's title.
        waitForText("SA101")
    }

    @Test
    fun anUnknownAircraftSaysTheInformationCouldNotBeLoaded() {
        open(TimelineMode.ADSHEX, "FFFFFF", "FFFFFF")
        // FFFFFF is expected to match no aircraft, so the screen's error text is the result to
        // wait for.
        waitForText("The information could not be loaded.")
    }
}
