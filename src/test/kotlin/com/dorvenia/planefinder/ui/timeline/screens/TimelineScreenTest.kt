package com.dorvenia.planefinder.ui.timeline.screens

import android.app.Application
import android.os.Looper
import testing.deviceComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.http.ApiEndpoints
import app.map2.MapFragmentDirections
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.timeline.TimelineMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        assertEquals(R.id.timelineScreen, navController.currentDestination?.id)

        // The stand-in's legs of the aircraft, as many as fit under the calendar.
        rule.waitUntil(30_000) { rule.onAllNodesWithTag("timeline_flight").fetchSemanticsNodes().isNotEmpty() }

        rule.onAllNodesWithContentDescription("Aircraft information")[0].performClick()
        rule.waitForIdle()

        assertEquals(R.id.infoScreen, navController.currentDestination?.id)
        assertEquals("4CA1F2", navController.currentBackStackEntry?.arguments?.getString("identifier"))
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Sample Airways").fetchSemanticsNodes().isNotEmpty() }
    }
}
