package com.dorvenia.planefinder.ui.alerts.screens

import android.app.Application
import android.os.Looper
import testing.deviceComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.alerts.AlertRepository
import app.http.ApiEndpoints
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AlertType
import com.dorvenia.planefinder.api.models.CustomAlert
import com.dorvenia.planefinder.standin.StandInServer
import com.google.firebase.messaging.holdPushToken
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

/** The Alerts destination of the bottom bar, opened from the map: kept alerts without premium are shown dimmed under a renew card, which opens the purchase screen. */
@RunWith(RobolectricTestRunner::class)
class AlertsListNavTest {
    /**
     * Not a JUnit rule on its own; it reaches JUnit only through the chain built from it below.
     */
    private val rule = deviceComposeRule(FragmentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withFragmentActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StandInServer.startForApp()

    @After
    fun stop() {
        // Work still queued on the main thread runs before the server is stopped.
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        // Cleared so that a later test in the same process starts without this server's property.
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
    }

    @Test
    fun keptAlertsWithoutPremiumShowUnderTheRenewCard() {
        holdPushToken(app, "device-alerts-3")
        // Saved before the nav host is built, so the list has this alert when it first loads.
        runBlocking { AlertRepository(app).save(listOf(CustomAlert(type = AlertType.Squawk, value = "7700", name = "Emergencies"))) }
        val navController = appNavHost(rule.activity, screenViewModel(app))
        rule.runOnUiThread { navController.navigate(R.id.action_mapFragment_to_alertsScreen) }
        // The saved name showing means the list has loaded; this waits up to 30 seconds for that.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Emergencies").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Premium expired").assertExists()
        rule.onNodeWithText("Renew premium").assertExists()
        // The dimmed rows answer no tap.
        rule.onNodeWithText("Emergencies").performClick()
        rule.waitForIdle()
        // The dimmed row's tap left the controller on the alerts screen.
        assertEquals(R.id.alertsScreen, navController.currentDestination?.id)
        // Renew opens the purchase screen.
        rule.onNodeWithText("Renew premium").performClick()
        rule.waitForIdle()
        assertEquals(R.id.purchaseFragment, navController.currentDestination?.id)
    }
}
