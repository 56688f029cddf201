package com.dorvenia.planefinder.ui.alerts.screens

import alertdetail.AlertDetailArgs
import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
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
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.deviceComposeRule
import testing.withTestActivity

/** The alert editor: a new alert is stored on the device and synced to the server; one without a value can't be saved;
 * leaving with changes asks to discard them. Its name may stay empty. */
@RunWith(RobolectricTestRunner::class)
class AlertDetailTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StandInServer.startForApp()
    private val repository = AlertRepository(app)

    @Before
    fun start() = runBlocking {
        holdPushToken(app, "device-alerts-1")
        // The alert store lives as long as the process: start from no alerts.
        repository.updateAlerts(emptyList())
    }

    @After
    fun stop() {
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
    }

    /** The alerts screen with the editor opened on top of it for a new alert of [type]. */
    private fun openNewAlert(type: AlertType) {
        rule.setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = "list") {
                composable("list") { Text("Alert list") }
                composable("detail") { AlertDetailContent(type, navController, AlertDetailArgs(null, type.name)) }
            }
            LaunchedEffect(Unit) { navController.navigate("detail") }
        }
        rule.waitForIdle()
    }

    private fun stored(): List<CustomAlert> = runBlocking { repository.getAlerts().first() }

    @Test
    fun aNewAlertIsStoredAndSynced() {
        openNewAlert(AlertType.Registration)
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("ei-dei")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("Dublin bird")
        rule.onNodeWithText("Save").performClick()

        // The server numbers the alert; the device keeps the server's copy.
        // The save runs on the main thread: let its steps through while waiting.
        rule.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            stored().singleOrNull()?.id != null
        }
        val alert = stored().single()
        assertEquals("EI-DEI", alert.value)
        assertEquals("Dublin bird", alert.name)
        assertEquals(AlertType.Registration, alert.type)
        rule.onNodeWithText("Alert list").assertExists()
        assertNotNull(server.requests.lastOrNull { it.contains("alerts/sync") })
    }

    @Test
    fun aNewAircraftAlertPicksItsTypeOnTheTypeSearchAndIsSavedWithoutAName() {
        // A new aircraft alert opens the type search at once; the picked type becomes its value. The name may stay empty.
        openNewAlert(AlertType.Aircraft)
        rule.onNodeWithTag("alert_search_field").performTextInput("A320")
        rule.waitForIdle()
        rule.onAllNodesWithText("A320")[1].performClick()
        rule.waitForIdle()

        rule.onNodeWithText("Save").performClick()
        rule.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            stored().singleOrNull()?.id != null
        }
        assertEquals(Triple(AlertType.Aircraft, "A320", null), stored().single().let { Triple(it.type, it.value, it.name) })
    }

    @Test
    fun aNewAircraftAlertPicksItsTypeUnderItsManufacturer() {
        // With no query the type search lists the manufacturers and their number of families; one opens its types.
        openNewAlert(AlertType.Aircraft)
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Airbus").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText("1 family").assertCountEquals(4)
        rule.onNodeWithText("Airbus").performClick()
        rule.waitForIdle()
        rule.onAllNodesWithText("A321")[0].performClick()
        rule.waitForIdle()

        rule.onNodeWithText("Save").performClick()
        rule.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            stored().singleOrNull()?.id != null
        }
        assertEquals(AlertType.Aircraft to "A321", stored().single().let { it.type to it.value })
    }

    @Test
    fun aNewAirlineAlertPicksItsAirlineInItsGroup() {
        // With no query the airline search lists the airlines grouped by initial; a group opens its airlines.
        openNewAlert(AlertType.Airline)
        rule.waitUntil(30_000) { rule.onAllNodesWithText("S").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("S").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Sample Airways").performClick()
        rule.waitForIdle()

        rule.onNodeWithText("Save").performClick()
        rule.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            stored().singleOrNull()?.id != null
        }
        assertEquals(AlertType.Airline to "SA", stored().single().let { it.type to it.value })
    }

    @Test
    fun anAlertWithNoValueCannotBeSaved() {
        openNewAlert(AlertType.FlightNumber)
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("Evening flight")

        rule.onNodeWithText("Save").assertIsNotEnabled()
        assertEquals(emptyList<CustomAlert>(), stored())
    }

    @Test
    fun leavingWithChangesAsksToDiscardThem() {
        openNewAlert(AlertType.Registration)
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("ei-dei")
        // The top bar's back arrow: its first button.
        rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))[0].performClick()

        rule.onNodeWithText("Keep editing").assertExists()
        rule.onNode(hasText("Discard") and hasClickAction()).performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Alert list").assertExists()
        assertEquals(emptyList<CustomAlert>(), stored())
    }
}
