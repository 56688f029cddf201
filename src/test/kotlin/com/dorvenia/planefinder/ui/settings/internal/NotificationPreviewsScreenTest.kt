/*
 * Builds an app nav host and steps from the map through settings and account to Internal Tools,
 * then to Notification Previews. It clicks the Emergency row and then the Santa row, and counts
 * what the shadowed NotificationManager has recorded. An aircraft is put into AircraftRegistry
 * first because the previews pick one from the map. The After step removes that aircraft and idles
 * the main looper, so neither the marker nor queued work carries into another test.
 */
package com.dorvenia.planefinder.ui.settings.internal

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.R
import app.aircraft.Aircraft
import app.aircraft.AircraftRegistry
import app.map5.AircraftMarker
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

/** Settings > Account > Internal Tools > Notification Previews: the Emergency row posts an alert notification for its sample aircraft; the Santa row its own. */
@RunWith(RobolectricTestRunner::class)
class NotificationPreviewsScreenTest {
    private val rule = deviceComposeRule(FragmentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withFragmentActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Robolectric's shadow records each notification posted through the app's manager, so
     * allNotifications lists them for the assertions.
     */
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @After
    fun drainMainLooper() {
        AircraftRegistry.markers().remove("4NP001")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun emergencyRowPostsTheSampleAlert() {
        // The previews take a random aircraft of the map for their adshex.
        AircraftRegistry.put("4NP001", AircraftMarker(
            Aircraft("4NP001", 51.4, -0.4, "BAW1", "", 32_000, 90, 420, 0, 0, "1200", "", "G-NPAA", "A320", "BAW", "A3", 1),
        ))
        val navController = appNavHost(rule.activity, screenViewModel(app))
        // Navigation looks up each action from the current destination, so these three calls work
        // only in this order; each one starts where the previous one arrived.
        rule.runOnUiThread {
            navController.navigate(R.id.action_mapFragment_to_settingsScreen)
            navController.navigate(R.id.action_settingsScreen_to_manageAccountScreen)
            // The account page's team-only row follows this action.
            navController.navigate(R.id.action_manageAccountScreen_to_internalToolsScreen)
        }
        rule.waitForIdle()

        rule.onNodeWithText("Notification Previews").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForIdle()
        assertEquals(R.id.notificationPreviewScreen, navController.currentDestination?.id)

        rule.onNodeWithText("Emergency").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(30_000) { notifications.allNotifications.isNotEmpty() }
        // single() also fails if the Emergency click posted more than one notification; the wait
        // above only guarantees there is at least one.
        val posted = notifications.allNotifications.single()
        // The expected text is not the registered aircraft's BAW1 or G-NPAA, so it comes from the
        // row's own sample rather than from the map aircraft.
        assertEquals("BA1395 · G-EUUW", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // The Santa row posts its sample featured-flights push (the sleigh's own adshex): a second notification.
        rule.onNodeWithText("Santa").performSemanticsAction(SemanticsActions.OnClick)
        // Exactly 2 means the Emergency notification plus one from Santa; a single Santa post is
        // enough to reach the count.
        rule.waitUntil(30_000) { notifications.allNotifications.size == 2 }
    }
}
