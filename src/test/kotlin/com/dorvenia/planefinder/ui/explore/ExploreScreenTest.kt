/*
 * Renders ExploreScreen on a bare ComponentActivity and checks what it lists from a StandInServer:
 * the trending tab by default, the section named in the arguments, and an error with a retry when
 * nothing answers. Each test either starts its own server or points the server property at a dead
 * address. The @After step stops the server, clears the property and drains the main looper, so
 * posted work does not carry into the next test.
 */
package com.dorvenia.planefinder.ui.explore

import android.os.Looper
import androidx.activity.ComponentActivity
import testing.deviceComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.http.ApiEndpoints
import app.theme.AppTheme
import com.dorvenia.planefinder.standin.StandInServer
import explore.ExploreFragmentArgs
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.withTestActivity

/** The Explore sheet lists what the stand-in server sends, one tab per section. */
@RunWith(RobolectricTestRunner::class)
class ExploreScreenTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    private var server: StandInServer? = null

    @After
    fun stop() {
        server?.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Matches by substring, so a row only needs to contain the text. It waits up to 30 seconds
     * because the listings arrive asynchronously.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun trendingFlightsThenTheDisruptedAirports() {
        server = StandInServer.startForApp()
        rule.setContent { AppTheme(dark = false) { ExploreScreen(ExploreFragmentArgs()) } }

        // Trending first: the stand-in ranks its flights with a flight number by speed.
        waitForText("EX310")
        rule.onNodeWithText("SA202").assertExists()
        rule.onNodeWithText("EX411").assertExists()

        rule.onNodeWithText("Disruptions").performClick()
        waitForText("NFD Northfield International")
        rule.onNodeWithText("SBY Southbay Airport").assertExists()
        // Once the Disruptions tab is shown, no trending flight may remain on screen.
        assertTrue(rule.onAllNodesWithText("EX310").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun theSectionNamedInTheArgumentsIsShownFirst() {
        server = StandInServer.startForApp()
        rule.setContent { AppTheme(dark = false) { ExploreScreen(ExploreFragmentArgs(sectionName = "disruptions")) } }
        waitForText("NFD Northfield International")
    }

    @Test
    fun anUnreachableServerOffersToTryAgain() {
        // A port the stopped server left: nothing answers there.
        val gone = StandInServer.start().let { val url = it.url; it.stop(); url }
        System.setProperty(ApiEndpoints.SERVER_PROPERTY, gone)
        rule.setContent { AppTheme(dark = false) { ExploreScreen(ExploreFragmentArgs()) } }

        waitForText("The listings could not be loaded.")
        rule.onNodeWithText("Try again").performClick()
        waitForText("The listings could not be loaded.")
    }
}
