package com.dorvenia.planefinder.ui.map

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
import testing.deviceComposeRule
import testing.launchChecksSeenRule

/** The home screen's bottom bar from the app's start: each item opens its destination (Explore: ExploreFromMapTest). */
@RunWith(RobolectricTestRunner::class)
class BottomBarTest {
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

    @get:Rule(order = 0)
    val seen = launchChecksSeenRule()

    @get:Rule(order = 1)
    val rule = deviceComposeRule(MainActivity::class.java)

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
