/*
 * Opens the app's navigation graph at its airport destinations and checks that each one loads and
 * shows what StandInServer serves for the airport code SBY. Two helpers build a fresh
 * FragmentActivity for every call. open inflates nav_graph and makes the wanted destination its
 * start, so the screen receives its arguments directly. openInApp uses the app's own nav host and
 * view model and navigates to the destination the way the app does. After that, each test polls
 * the Compose tree for text that only appears once the screen's data has arrived.
 */
package com.dorvenia.planefinder.ui.airport.overview

import android.app.Application
import android.content.ComponentName
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.http.ApiEndpoints
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.services.JsonV3Api
import kotlinx.coroutines.runBlocking
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.standin.StandInServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import testing.appNavHost
import testing.screenViewModel

/** The navigation graph's airport destinations, opened as the app opens them for an airport the stand-in serves. */
@RunWith(RobolectricTestRunner::class)
class AirportDestinationsTest {
    /**
     * Created empty, the rule sets no content of its own: it finds the Compose hierarchies hosted
     * by the activities that open and openInApp build.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * One server serves every test in the class. It is started before the first test and stopped
     * after the last.
     */
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun start() {
            server = StandInServer.startForApp()
        }

        @AfterClass @JvmStatic
        fun stop() {
            server.stop()
            // System properties are JVM-wide, so clearing this one keeps the endpoint from
            // carrying into test classes run later in the same process.
            System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        }
    }

    /** The app's graph in a fragment activity, entered at [destination] with [args]. */
    private fun open(destination: Int, args: android.os.Bundle) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Robolectric's package manager has to know the activity before buildActivity can launch
        // it. The call adds it only if it is absent, so repeated calls are harmless.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, FragmentActivity::class.java))
        // setup() drives the activity through create, start and resume, so it can take fragments
        // at once.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        // commitNow attaches the fragment synchronously. The host's navController, read on the
        // next line, needs the fragment already created.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // Replacing the start destination makes the graph open straight on the screen under test.
        // Without it the graph's usual first screen would open and ignore the args.
        val graph = host.navController.navInflater.inflate(R.navigation.nav_graph).apply { setStartDestination(destination) }
        // setGraph hands args to the start destination, the same way navigation arguments reach a
        // destination.
        host.navController.setGraph(graph, args)
    }

    /** The app's graph with the activity's view model, navigated to [destination] with [args] as the app navigates. */
    private fun openInApp(destination: Int, args: android.os.Bundle) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, FragmentActivity::class.java))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Unlike open, this pushes the destination on top of the graph's own start destination, so
        // back navigation and the shared view model behave as in the app.
        appNavHost(activity, screenViewModel(app)).navigate(destination, args)
    }

    @Test
    fun theOverviewDestinationShowsTheAirportItIsOpenedForAndOpensItsBoard() {
        // The code the map's airport marker passes.
        openInApp(R.id.airportOverviewScreen, bundleOf("code" to "SBY"))
        // The weather section appears only after the overview's details have loaded. It therefore
        // marks the screen as ready, with 30 seconds allowed.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Local weather").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Southbay Airport", substring = true).assertExists()
        // The Departures row can sit below the visible part of the overview, so it is scrolled
        // into view before the click.
        rule.onNodeWithText("Departures").performScrollTo().performClick()
        // The board's Departed tab appearing shows that the navigation to the board happened and
        // its flights loaded.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Departed").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("EX411").assertExists()
    }

    @Test
    fun theOverviewsAppBarNamesTheAirportOnceItsHeaderHasScrolledAway() {
        openInApp(R.id.airportOverviewScreen, bundleOf("code" to "SBY"))
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Local weather").fetchSemanticsNodes().isNotEmpty() }
        // While the header is on screen, the app bar does not carry the airport's title.
        rule.onNodeWithText("SBY Overview").assertDoesNotExist()
        // Selects the scrollable container that holds the weather section and scrolls it 5000
        // pixels down and none across. That moves the header off screen.
        rule.onNode(hasScrollAction() and hasAnyDescendant(hasText("Local weather")))
            .performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 5000f) }
        rule.waitUntil(30_000) { rule.onAllNodesWithText("SBY Overview").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theBoardDestinationListsTheAirportsDeparturesAndItsRowOpensThePerformance() {
        // The direction travels in the bundle as the AirportDirection value itself.
        openInApp(R.id.airportBoardScreen, bundleOf("code" to "SBY", "direction" to AirportDirection.DEPARTURES))
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Departed").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("EX411").assertExists()
        // The board route's row leads to the airport's performance, behind its upsell without premium.
        rule.onNodeWithText("Performance").performClick()
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Unlock airport performance").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun thePerformanceAndDaylightDestinationsOpenWithTheAirportsPayload() {
        // The details are fetched once from the server and passed as the payload argument. Both
        // destinations below then start with them instead of fetching.
        val southbay = runBlocking { JsonV3Api().api.getAirportDetails("SBY") }
        // Without premium, performance is behind its upsell.
        open(R.id.airportPerformanceScreen, bundleOf("code" to "SBY", "payload" to southbay))
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Unlock airport performance").fetchSemanticsNodes().isNotEmpty() }

        // open builds a second activity here. The daylight screen needs only the payload, without
        // a code.
        open(R.id.airportDaylightScreen, bundleOf("payload" to southbay))
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Sunrise", substring = true).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Sunset", substring = true).assertExists()
    }

    @Test
    fun thePerformanceDestinationOpenedWithoutTheDetailsFetchesThem() {
        // The overview passes a null payload while its own fetch is still out: the screen's view model fetches it.
        open(R.id.airportPerformanceScreen, bundleOf("code" to "SBY", "payload" to null))
        // The airport name can only come from the screen's own fetch, since the payload given is
        // null.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Southbay Airport", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }
}
