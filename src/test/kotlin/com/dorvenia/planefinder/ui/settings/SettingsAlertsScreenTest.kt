/*
 * Builds the app's navigation graph in a bare FragmentActivity and goes from the map to Settings,
 * General and then Alerts, asserting each destination id. It then flips the emergency switch and
 * waits for the stored value to change. The value is read straight from the settings store each
 * time, so the test doesn't depend on what it was at the start.
 */
package com.dorvenia.planefinder.ui.settings

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import testing.deviceComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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

/** Settings > General > Alerts: the alert settings page opens from the general page and its emergency switch is stored. */
@RunWith(RobolectricTestRunner::class)
class SettingsAlertsScreenTest {
    private val rule = deviceComposeRule(FragmentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withFragmentActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val settings = SettingsDataStoreManager.getInstance(app as Context)

    /**
     * Reads the first value of the emergency alerts preference, false when none is stored.
     */
    private fun emergencyAlerts() = runBlocking { settings.preferenceFlow(SettingsDataStoreManager.emergencyAlertsEnabled, false).first() }

    /**
     * Runs whatever the test left queued on the main looper before Robolectric resets it.
     */
    @After
    fun drainMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun emergencySwitchOnTheAlertSettingsPageIsStored() {
        val navController = appNavHost(rule.activity, screenViewModel(app))
        rule.runOnUiThread { navController.navigate(R.id.action_mapFragment_to_settingsScreen) }
        rule.waitForIdle()

        // The General row may lie below the list's visible part, so the first scrollable node is
        // scrolled until the row shows.
        rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("General"))
        // The click goes through the node's semantics OnClick action rather than a touch gesture.
        rule.onNodeWithText("General").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForIdle()
        assertEquals(R.id.settingsGeneralScreen, navController.currentDestination?.id)

        rule.onNodeWithText("Alerts").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForIdle()
        assertEquals(R.id.settingsAlertsFragment, navController.currentDestination?.id)

        // The emergency switch comes first while the emergency dialog state is selected.
        val before = emergencyAlerts()
        rule.onNodeWithText("Emergencies").assertExists()
        rule.onAllNodes(isToggleable())[0].performSemanticsAction(SemanticsActions.OnClick)
        // The wait compares against the value read before the tap, so it passes whichever way the
        // switch flips. For example, if the value was false before, it waits for true.
        rule.waitUntil(30_000) { emergencyAlerts() != before }
    }
}
