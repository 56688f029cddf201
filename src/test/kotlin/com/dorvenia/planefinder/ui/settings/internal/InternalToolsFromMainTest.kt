package com.dorvenia.planefinder.ui.settings.internal

import android.app.Notification
import android.app.NotificationManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.fragment.NavHostFragment
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.aircraft.Aircraft
import app.aircraft.AircraftRegistry
import app.map5.AircraftMarker
import geo.math.Vector2
import org.robolectric.Shadows.shadowOf
import testing.composedNodes
import testing.deviceComposeRule
import testing.tap
import testing.withText
import testing.runUntil
import testing.signedInRule

/**
 * From the app's start, signed in as pilot with a team subscription (and a feature) granted by the test's own call to the
 * stand-in server: Settings > the premium row > Account shows Internal Tools; its screen previews, notification previews
 * and purchase testing open from it (Featured Flight and Santa's previews post their own words), and its developer feature toggles are on it.
 */
@RunWith(RobolectricTestRunner::class)
class InternalToolsFromMainTest {
    @get:Rule(order = 0)
    val teamMember = signedInRule("pilot@example.com", "correct-horse") { server ->
        server.grantSubscription("pilot@example.com", "team")
        server.grantPermissions("pilot@example.com", listOf(1))
    }

    @get:Rule(order = 1)
    val rule = deviceComposeRule(MainActivity::class.java)

    @Test
    fun theTeamSubscriptionOpensInternalToolsAndEachOfItsTools() {
        val navController = rule.activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController
        rule.onNodeWithText("Settings").performClick()
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Manage premium").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText("Manage premium")[0].performScrollTo().performClick()
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Internal Tools").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Internal Tools").performScrollTo().performClick()
        rule.waitUntil(30_000) { navController.currentDestination?.id == R.id.internalToolsScreen }
        rule.onNodeWithText("Show Santa").assertExists()

        for ((row, destination) in listOf(
            "Screen Previews" to R.id.screenPreviewsScreen,
            "Notification Previews" to R.id.notificationPreviewScreen,
            "Purchase Testing" to R.id.purchaseTestScreen,
        )) {
            rule.waitUntil(30_000) { rule.onAllNodesWithText(row).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText(row).performSemanticsAction(SemanticsActions.OnClick)
            runUntil { navController.currentDestination?.id == destination }
            assertEquals(row, destination, navController.currentDestination?.id)
            if (destination == R.id.notificationPreviewScreen) featuredFlightAndSantaPostTheirOwnWords()
            rule.runOnUiThread { navController.popBackStack() }
        }
    }

    /** Fingers on Notification Previews' Featured Flight and Santa: each notification shows its push's own title and text. */
    private fun featuredFlightAndSantaPostTheirOwnWords() {
        // The previews take a random aircraft of the map for their adshex.
        AircraftRegistry.put("4NP002", AircraftMarker(Aircraft("4NP002", 51.4, -0.4, "BAW1", "", 32_000, 90, 420, 0, 0, "1200", "", "G-NPAB", "A320", "BAW", "A3", 1)))
        val notifications = shadowOf(rule.activity.getSystemService(NotificationManager::class.java))
        val root = rule.activity.window.decorView
        for (row in listOf("Featured Flight", "Santa")) {
            rule.onNodeWithText(row).performScrollTo()
            composedNodes(root).withText(row).first().boundsInWindow.center.let { tap(root, Vector2(it.x.toDouble(), it.y.toDouble())) }
        }
        runUntil { notifications.allNotifications.size == 2 }
        AircraftRegistry.markers().remove("4NP002")
        assertEquals(
            setOf("Aircraft alerts" to "Follow notable flights as they happen, picked for you.", "Ho ho ho" to "Santa has started his journey!"),
            notifications.allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) to it.extras.getString(Notification.EXTRA_TEXT) }.toSet(),
        )
    }
}
