package com.dorvenia.planefinder.ui.alerts.screens

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import testing.deviceComposeRule
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ApplicationProvider
import app.alerts.AlertRepository
import app.http.ApiEndpoints
import com.dorvenia.planefinder.api.models.AlertType
import com.dorvenia.planefinder.api.models.CustomAlert
import com.dorvenia.planefinder.standin.StandInServer
import com.google.firebase.messaging.holdPushToken
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.withTestActivity

/** The alerts list: a tap opens an alert, its switch and a swipe (delete) are stored and synced, and the purchase gate and the limit on adding. */
@RunWith(RobolectricTestRunner::class)
class AlertsScreenTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StandInServer.startForApp()
    private val repository = AlertRepository(app)
    /**
     * Filled in call order with "alert:<uuid or type>" or "purchase"; staying empty means that no
     * callback fired.
     */
    private val opened = mutableListOf<String>()

    @Before
    fun start() = runBlocking {
        holdPushToken(app, "device-alerts-2")
        // Alerts come as notifications: the switches show on only with that permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Each test starts from no alerts, so the alerts a test saves are the only ones in the
        // list.
        repository.updateAlerts(emptyList())
    }

    @After
    fun stop() {
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
    }

    /**
     * The premium flag is passed straight to the screen. The test waits for idle so that the first
     * composition is done before any node is looked up.
     */
    private fun show(isPremium: Boolean) {
        rule.setContent {
            AlertsListScreen(
                repository = repository,
                isPremium = isPremium,
                onOpenAlert = { uuid, type -> opened += "alert:${uuid ?: type}" },
                onUpsell = { opened += "purchase" },
                onBack = {},
            )
        }
        rule.waitForIdle()
    }

    /**
     * Blocks until the repository's flow emits, then returns that first list.
     */
    private fun stored(): List<CustomAlert> = runBlocking { repository.getAlerts().first() }

    @Test
    fun aSwipedAlertIsDeletedAndSynced() {
        runBlocking { repository.save(listOf(CustomAlert(type = AlertType.Squawk, value = "7700", name = "Emergencies"))) }
        // Checks that the alert was really stored before the screen is shown.
        assertEquals(1, stored().size)
        show(isPremium = true)

        rule.onNodeWithText("Emergencies").performTouchInput { swipeLeft() }

        // The server drops the deleted alert, and the device keeps the server's (now empty) list.
        rule.waitUntil(30_000) { stored().isEmpty() }
        rule.onNodeWithText("No alerts yet").assertExists()
    }

    @Test
    fun aTappedAlertOpensItsEditorAndItsSwitchTurnsItOff() {
        val alert = CustomAlert(type = AlertType.Squawk, value = "7700", name = "Emergencies")
        runBlocking { repository.save(listOf(alert)) }
        show(isPremium = true)

        rule.onNodeWithText("Emergencies").performClick()
        // An existing alert is opened by its uuid, so the recorded entry carries the uuid and not
        // the type.
        assertEquals(listOf("alert:${alert.uuid}"), opened)

        // `onNode` needs exactly one match, so this fails if the row shows more than one
        // toggleable node.
        rule.onNode(isToggleable()).performClick()
        rule.waitUntil(30_000) { stored().singleOrNull()?.enabled == false }
        // Switching the alert off keeps it stored and not marked deleted.
        assertEquals(false, stored().single().deleted)
    }

    @Test
    fun withoutPremiumAddingOpensThePurchaseScreen() {
        show(isPremium = false)

        rule.onNodeWithText("Create", useUnmergedTree = true).performClick()

        // Only "purchase" is recorded, so no editor was opened.
        assertEquals(listOf("purchase"), opened)
    }

    @Test
    fun aTwentySixthAlertIsRefused() {
        // Stores ALERT_LIMIT hex-code alerts with distinct values: "%03X" pads the index to three
        // uppercase hex digits, so index 10 gives "4CA00A". Create then asks for one alert past
        // the limit.
        runBlocking { repository.updateAlerts(List(ALERT_LIMIT) { CustomAlert(type = AlertType.HexCode, value = "4CA%03X".format(it)) }) }
        show(isPremium = true)

        rule.onNodeWithText("Create", useUnmergedTree = true).performClick()

        rule.onNodeWithText("You have reached the limit of 25 alerts").assertExists()
        // Neither the editor nor the purchase screen was asked for.
        assertEquals(emptyList<String>(), opened)
    }
}
