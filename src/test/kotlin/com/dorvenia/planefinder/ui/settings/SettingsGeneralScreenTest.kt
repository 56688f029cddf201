/*
 * Shows GeneralSettingsContent alone in a test activity, with location permission granted and
 * emergency alerts switched on in the settings store. It checks three things: the alerts row names
 * Emergencies, tapping the row calls onNavigate, and the location switch gets stored.
 */
package com.dorvenia.planefinder.ui.settings

import android.Manifest
import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.isToggleable
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.withTestActivity

/** Settings > General: the alerts row names the alerts that are on and opens the alert settings; the location switch is stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsGeneralScreenTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val settings = SettingsDataStoreManager.getInstance(app as Context)

    /**
     * Reads the first value of the location preference, false when none is stored.
     */
    private fun locationShown() = runBlocking { settings.preferenceFlow(SettingsDataStoreManager.userLocationActive, false).first() }

    @Test
    fun alertsRowOpensAlertSettingsAndLocationSwitchIsStored() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Turned on before the content is set, so the alerts row has Emergencies to name.
        runBlocking { settings.putSetting(SettingsDataStoreManager.emergencyAlertsEnabled, true) }
        var alertsOpened = false
        // onNavigate only records the tap; no navigation graph is involved.
        rule.setContent { GeneralSettingsContent(onBack = {}, onNavigate = { alertsOpened = true }) }

        rule.onNodeWithText("Emergencies").assertExists()
        rule.onNodeWithText("Alerts").performClick()
        // performClick runs the click before returning, so the flag is already set here.
        assertTrue(alertsOpened)

        // The location switch follows the animate aircraft and screen timeout switches.
        rule.onAllNodes(isToggleable())[2].performScrollTo().performClick()
        // Waits up to 30 seconds for the stored location value to read true.
        rule.waitUntil(30_000) { locationShown() }
    }
}
