/*
 * Tracks one flight in an emptied My Flights store, builds the app's nav host, opens My Flights
 * and taps the flight to reach its detail screen, then checks its rows, the map's fit and Share. A
 * proxy stands in for the maps camera-update factory and records every LatLngBounds the screen
 * passes it. The server, store and push token are set up before the test runs, and the server and
 * its endpoint property are cleared after it.
 */
package com.dorvenia.planefinder.ui.myflights.screens

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasText
import testing.deviceComposeRule
import android.content.Intent
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.http.ApiEndpoints
import app.myflights2.MyFlightTracker
import app.myflights2.MyFlightsStore
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.MFFlight
import com.dorvenia.planefinder.standin.StandInServer
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.model.LatLngBounds
import com.google.firebase.messaging.holdPushToken
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.appNavHost
import testing.screenViewModel
import testing.withFragmentActivity

/** A tracked flight opened from the My Flights list: its detail screen with the schedule and operator rows. */
@RunWith(RobolectricTestRunner::class)
class MyFlightDetailScreenTest {
    private val rule = deviceComposeRule(FragmentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withFragmentActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StandInServer.startForApp()
    private val store = MyFlightsStore(app)

    /**
     * Filled only by the proxy's else branch; single() later fails unless exactly one call passed
     * bounds.
     */
    private val cameraBounds = mutableListOf<LatLngBounds>()

    /**
     * On a device the maps SDK sets its camera factory up from Play services; here the test plays that part
     * and keeps the bounds the screen asks the camera to fit.
     */
    @Before
    fun mapsCameraFactory() {
        // Object methods are answered directly so that only the factory's own update methods reach
        // the else branch.
        val delegate = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ICameraUpdateFactoryDelegate::class.java)) { _, method, args ->
            when (method.name) {
                "asBinder" -> null
                "hashCode" -> 0
                "equals" -> false
                "toString" -> "camera updates"
                else -> {
                    // Arguments are null for methods that take none; only LatLngBounds arguments
                    // are kept.
                    args?.filterIsInstance<LatLngBounds>()?.let { cameraBounds += it }
                    // The arguments come back wrapped as the camera update, so no real update is
                    // built.
                    ObjectWrapper.wrap(args)
                }
            }
        } as ICameraUpdateFactoryDelegate
        // Installed in @Before so it is in place before the screen builds any camera update.
        CameraUpdateFactory.zza(delegate)
    }

    @Before
    fun emptyStoreAndPushToken() = runBlocking {
        // An empty store means the list shows only the flight the test tracks.
        store.saveFlights(emptyList())
        holdPushToken(app, "device-p10-detail")
        // Makes the method return Unit rather than the block's last value, which JUnit needs for a
        // void @Before method.
        Unit
    }

    @After
    fun stop() {
        server.stop()
        // Keeps a later test from inheriting this server's endpoint property.
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun openingAFlightFromMyFlightsShowsItsDetail() {
        // Leaves in five hours from the stand-in's NFD to EVR, gate B7.
        val dep = System.currentTimeMillis() / 1000 + 5 * 3600
        val flight = MFFlight(
            21, "NFD", "EVR", null, "Europe/London", "Europe/Berlin", null, "SA", 321, null, "A320",
            dep, null, null, null, null, "B7", dep + 7200, null, null, null, null, null, null, null, null, dep, null,
        )
        runBlocking { MyFlightTracker.startTracking(flight, store) }

        val navController = appNavHost(rule.activity, screenViewModel(app))
        rule.runOnUiThread { navController.navigate(R.id.myFlightsScreen) }
        // Polls for up to 30 s; a substring match because the row's text can hold more than the
        // flight number.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("SA321", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasText("SA321", substring = true)).performClick()
        rule.waitForIdle()

        assertEquals(R.id.myFlightDetailScreen, navController.currentDestination?.id)
        // The Operator row shows that the detail content has loaded before the other rows are
        // checked.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("Operator")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("SA321").assertExists()
        rule.onNodeWithText("B7").assertExists()
        rule.onNodeWithText("Awaiting departure").assertExists()
        // The map fits the route: both airports inside the bounds it asked for.
        rule.waitUntil(30_000) { cameraBounds.isNotEmpty() }
        assertTrue(cameraBounds.single().contains(flight.departureAirport!!.latLng))
        assertTrue(cameraBounds.single().contains(flight.arrivalAirport!!.latLng))

        // Share hands the flight's link to the system's share sheet.
        rule.onNodeWithText("Share").performClick()
        // Share starts a chooser; the send intent sits in its EXTRA_INTENT, and its EXTRA_TEXT
        // must be the flight's share link.
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(flight.buildShareUrl(), chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT))
    }
}
