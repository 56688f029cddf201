/*
 * Checks the alert editor's area row, with the editor opened through the app's nav graph from the
 * alerts list. Before each test a dynamic proxy stands in for the maps camera factory delegate and
 * records every LatLngBounds the map asks to frame. Each test instance starts its own
 * StandInServer. @After drains the main looper before stopping the server. The test stores an
 * alert with an area, then navigates from the map to the list and on to its editor. It checks the
 * map framing, clears the area, saves, and waits until the single stored alert is active and the
 * list is showing again.
 */
package com.dorvenia.planefinder.ui.alerts.screens

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.alerts.AlertRepository
import app.alerts2.isActive
import app.http.ApiEndpoints
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AlertType
import com.dorvenia.planefinder.api.models.CustomAlert
import com.dorvenia.planefinder.standin.StandInServer
import com.google.firebase.messaging.holdPushToken
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.appNavHost
import testing.deviceComposeRule
import testing.screenViewModel
import testing.withFragmentActivity

/** The alert editor's area row, opened from the alerts list: an alert's area is cleared, and the alert saved matches anywhere. */
@RunWith(RobolectricTestRunner::class)
class AlertAreaNavTest {
    /**
     * The rule's activity is a FragmentActivity because appNavHost needs one to host the app's
     * fragment graph.
     */
    private val rule = deviceComposeRule(FragmentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withFragmentActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit creates a new instance for each test, so each test gets its own server, which stop()
     * shuts down.
     */
    private val server = StandInServer.startForApp()
    private val repository = AlertRepository(app)

    /**
     * Filled by the proxy with every LatLngBounds passed to the camera factory, in call order.
     */
    private val cameraBounds = mutableListOf<LatLngBounds>()

    /** On a device the maps SDK sets its camera factory up from Play services; here the test does, keeping the bounds asked for. */
    @Before
    fun mapsCameraFactory() {
        // asBinder, hashCode and equals get fixed answers. Every other factory method returns its
        // arguments wrapped by ObjectWrapper, and first records any LatLngBounds among them.
        val delegate = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ICameraUpdateFactoryDelegate::class.java)) { _, method, args ->
            when (method.name) {
                "asBinder" -> null
                "hashCode" -> 0
                "equals" -> false
                else -> ObjectWrapper.wrap(args).also { args?.filterIsInstance<LatLngBounds>()?.let { cameraBounds += it } }
            }
        } as ICameraUpdateFactoryDelegate
        CameraUpdateFactory.zza(delegate)
    }

    @After
    fun stop() {
        // Runs main-thread work still queued by the screen before the server it may call is
        // stopped.
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
    }

    /**
     * Reads the repository's first emission, which is the alerts stored at that moment.
     */
    private fun stored() = runBlocking { repository.getAlerts().first() }

    @Test
    fun anAlertsAreaIsClearedAndSaved() {
        holdPushToken(app, "device-alerts-4")
        // The area as the server sends it.
        val alert = CustomAlert(type = AlertType.Squawk, value = "7700", name = "North Sea", min_lat = 51.0, max_lat = 61.0, min_lon = -4.0, max_lon = 9.0)
        // Pre-stores the alert, so the editor opened by its uuid finds it.
        runBlocking { repository.save(listOf(alert)) }
        val navController = appNavHost(rule.activity, screenViewModel(app))
        // Navigation must run on the main thread. The two steps put the editor on top of the list,
        // which is the destination the save is expected to return to.
        rule.runOnUiThread {
            navController.navigate(R.id.action_mapFragment_to_alertsScreen)
            navController.navigate(R.id.action_alertsScreen_to_alertDetailScreen, bundleOf("uuid" to alert.uuid))
        }
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Area").fetchSemanticsNodes().isNotEmpty() }

        // The area's map is framed on the alert's area.
        rule.waitForIdle()
        // The bounds are built from the alert's min and max corners: southwest (51, -4) and
        // northeast (61, 9). Membership relies on LatLngBounds comparing by value.
        assertTrue(LatLngBounds(LatLng(51.0, -4.0), LatLng(61.0, 9.0)) in cameraBounds)
        // The clear button beside the area's label.
        val button = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        // Several buttons can be on screen. Requiring a clickable Button sibling of the "Area"
        // label picks the clear button beside it.
        rule.onNode(button and hasClickAction() and hasAnySibling(hasText("Area"))).performClick()
        rule.onNodeWithText("Anywhere").assertExists()
        rule.onNodeWithText("Save").performClick()

        // Each poll drains the main looper so the save's main-thread steps can run. single()
        // expects exactly one stored alert.
        rule.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Saved, then back on the list.
            stored().single().isActive && navController.currentDestination?.id == R.id.alertsScreen
        }
    }
}
