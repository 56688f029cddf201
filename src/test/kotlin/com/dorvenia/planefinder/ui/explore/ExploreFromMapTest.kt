/*
 * Starts MainActivity against a StandInServer shared by the whole class and drives the bottom bar.
 * Explore must open the explore destination and list the server's trending flights, and a tapped
 * flight must go to the map with its hex as the adshex argument. Each other bar item must reach
 * its own screen. The server starts once before the class and stops after it, and the server
 * property is cleared then so later test classes do not inherit its address.
 */
package com.dorvenia.planefinder.ui.explore

import testing.launchChecksSeenRule
import testing.deviceComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import app.http.ApiEndpoints
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the app's start: the nav bar's Explore opens the sheet with the stand-in's trending flights, a flight opens on the map; its other items open theirs. */
@RunWith(RobolectricTestRunner::class)
class ExploreFromMapTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer.startForApp()
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        }
    }

    /**
     * Order 0 makes this the outer rule, so whatever it sets up is in place before
     * deviceComposeRule launches MainActivity.
     */
    @get:Rule(order = 0)
    val seen = launchChecksSeenRule()

    @get:Rule(order = 1)
    val rule = deviceComposeRule(MainActivity::class.java)

    @Test
    fun aTrendingFlightOpensOnTheMap() {
        val navController = rule.activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController

        rule.onNodeWithText("Explore").performClick()
        rule.waitUntil(30_000) { rule.onAllNodesWithText("EX310").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(R.id.exploreFragment, navController.currentDestination?.id)

        rule.onNodeWithText("EX310").performClick()
        rule.waitForIdle()
        assertEquals(R.id.mapFragment, navController.currentDestination?.id)
        assertEquals("3C66B1", navController.currentBackStackEntry?.arguments?.getString("adshex"))
    }

    /** The bar's other items, each from the map: My Flights, Filters, Alerts and Settings. */
    @Test
    fun eachItemOpensItsDestination() {
        val navController = rule.activity.navController
        val opened = listOf("My Flights", "Filters", "Alerts", "Settings").map { label ->
            rule.onNodeWithText(label).performClick()
            rule.waitForIdle()
            val destination = navController.currentDestination?.id
            // Back to the map, where the bar shows.
            rule.runOnUiThread { navController.popBackStack(R.id.mapFragment, false) }
            rule.waitForIdle()
            destination
        }

        assertEquals(listOf(R.id.myFlightsScreen, R.id.filtersScreen, R.id.alertsScreen, R.id.settingsScreen), opened)
    }
}
