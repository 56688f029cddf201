/*
 * Starts MainActivity under Robolectric, navigates its NavHostFragment to the AR destination, and
 * checks the ARFragment's renderer, view model and views. Aircraft are put into the shared
 * AircraftRegistry at offsets from a fixed user position set on UserLocationManager.ORIGIN;
 * tearDown removes them and resets the origin, because both are static state. The AR work finishes
 * later than the calls that start it, so tests poll: they idle the main looper in 100 ms steps
 * until a condition holds or a 30-second deadline passes, and only then assert. Settings are read
 * and written with runBlocking on separate, joined threads, and tests that change a setting write
 * a value back at the end.
 */
package com.dorvenia.planefinder.ui.ar

import org.junit.Before
import testing.launchChecksSeen
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.aircraft.Aircraft
import app.aircraft.AircraftRegistry
import app.map2.UserLocationManager
import app.map5.AircraftMarker
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import kotlinx.coroutines.flow.first
import org.junit.Test
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The AR destination places the aircraft around the user that its view model has within range. */
@RunWith(RobolectricTestRunner::class)
class ARFragmentTest {
    /**
     * The user's position; each aircraft's bearing and distance are measured from here.
     */
    private val user = LatLng(51.47, -0.45)
    private val server = StandInServer.startForApp()

    /**
     * computeOffset moves `meters` along heading 45°, so the expected placement is bearing 45 at
     * that distance. For example, 20_000.0 gives 20 km north-east.
     */
    private fun aircraftNorthEast(hex: String, meters: Double) = SphericalUtil.computeOffset(user, meters, 45.0).let {
        AircraftRegistry.put(hex, AircraftMarker(
            Aircraft(hex, it.latitude, it.longitude, "CS$hex", "", 32_808, 45, 420, 0, 0, "1200", "", "G-$hex", "A320", "BAW", "A3", 1),
        ))
    }

    @After
    fun tearDown() {
        // Removes the two hexes the tests add, so later tests do not find them in the registry.
        AircraftRegistry.markers().remove("4AR101")
        AircraftRegistry.markers().remove("4AR102")
        UserLocationManager.ORIGIN = LatLng(0.0, 0.0)
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    @Before
    fun launchChecksDone() = launchChecksSeen()

    @Test
    fun theArScreenPlacesAnAircraftNorthEastAndDropsOneBeyondTheRange() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Origin and aircraft are set after startup but before navigating, so the AR screen has
        // them when it opens.
        UserLocationManager.ORIGIN = user
        aircraftNorthEast("4AR101", 20_000.0)
        // One aircraft at 20 km and one at 90 km; only the nearer one is expected inside the
        // range.
        aircraftNorthEast("4AR102", 90_000.0)
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        host.navController.navigate(R.id.ARFragment)
        shadowOf(Looper.getMainLooper()).idle()

        val ar = host.childFragmentManager.primaryNavigationFragment as ARFragment
        val placements = ar.renderer.placements
        val deadline = System.currentTimeMillis() + 30_000
        // idleFor moves the looper's clock 100 ms, and the sleep lets real background threads run.
        // Once the deadline passes, getValue below throws if the aircraft is still missing.
        while (placements["4AR101"] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        // Tolerances are 0.01 degrees of bearing and 1 metre of distance.
        assertEquals(45.0, placements.getValue("4AR101").bearing, 0.01)
        assertEquals(20_000.0, placements.getValue("4AR101").distance, 1.0)
        assertFalse("4AR102" in placements)
    }

    @Test
    fun refusingThePermissionsLeavesTheArScreenAndOffersTheSettings() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        host.navController.navigate(R.id.ARFragment)
        shadowOf(Looper.getMainLooper()).idle()

        // The request the AR screen made on opening; each of its permissions is answered with the
        // denied state, in an array of the same length.
        val request = shadowOf(activity).lastRequestedPermission
        val denied = IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        // Delivers the result to the activity directly, in place of the system's answer.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied)
        shadowOf(Looper.getMainLooper()).idle()

        // After the refusal the controller is back on the map.
        assertEquals(R.id.mapFragment, host.navController.currentDestination?.id)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Open settings", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
    }

    @Test
    fun theArDebugSettingShowsTheSessionStatus() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        host.navController.navigate(R.id.ARFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val ar = host.childFragmentManager.primaryNavigationFragment as ARFragment
        // With debug off, the status text starts out gone.
        assertEquals(View.GONE, ar.arView.statusText.visibility)

        // Runs the settings write on its own thread and joins it, so the test waits for the write
        // without running runBlocking on its own thread.
        val setDebug = { on: Boolean -> Thread { runBlocking { ar.viewModel.dataStore.putSetting(SettingsDataStoreManager.arDebugMode, on) } }.apply { start(); join() } }
        setDebug(true)
        val deadline = System.currentTimeMillis() + 30_000
        // Polls until the renderer reports debug on, with the same 30-second deadline.
        while (!ar.renderer.isDebugEnabled && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertEquals(View.VISIBLE, ar.arView.statusText.visibility)
        // Debug is switched off again so that the setting does not stay on.
        setDebug(false)
    }

    /**
     * Same start as the tests above, with the user's origin set before navigating and no aircraft
     * added.
     */
    private fun openAr(): ARFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        UserLocationManager.ORIGIN = user
        host.navController.navigate(R.id.ARFragment)
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.primaryNavigationFragment as ARFragment
    }

    /**
     * Every event has down time 0 and x 100; only the action, y and event time change. The looper
     * is idled after each event so the gesture is handled step by step.
     */
    private fun touch(ar: ARFragment, action: Int, y: Float, time: Long) {
        ar.binding.composeLayer.dispatchTouchEvent(MotionEvent.obtain(0, time, action, 100f, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun draggingDownOnTheArScreenShrinksTheRangeDroppingAnAircraftBeyondIt() {
        val ar = openAr()
        aircraftNorthEast("4AR101", 20_000.0)
        val deadline = System.currentTimeMillis() + 30_000
        // The aircraft must be placed before the drag, so that its removal afterwards comes from
        // the new range.
        while (ar.renderer.placements["4AR101"] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        touch(ar, MotionEvent.ACTION_DOWN, 100f, 0)
        // Ten moves 20 px apart take y from 120 to 300 at 16 ms steps (16 to 160 ms); the UP at
        // 300 and 200 ms ends a 200 px downward drag.
        for (i in 1..10) touch(ar, MotionEvent.ACTION_MOVE, 100f + 20 * i, 16L * i)
        touch(ar, MotionEvent.ACTION_UP, 300f, 200)
        val range = ar.viewModel.range.value
        // Below 20 km, so the aircraft at 20 km must fall outside.
        assertTrue(range < 20_000)
        var stored = 0
        // Each pass reads the stored range (0 when unset) on a joined thread, until it matches the
        // view model's range and the aircraft is gone, or the deadline passes.
        while ((stored != range || "4AR101" in ar.renderer.placements) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread { stored = runBlocking { ar.viewModel.dataStore.preferenceFlow(SettingsDataStoreManager.arRange, 0).first() } }.apply { start(); join() }
        }
        assertEquals(range, stored)
        assertFalse("4AR101" in ar.renderer.placements)
        // Writes 48280 to the range setting after the checks, on a joined thread like the other
        // writes.
        Thread { runBlocking { ar.viewModel.dataStore.putSetting(SettingsDataStoreManager.arRange, 48280) } }.apply { start(); join() }
    }

    /** Whether the AR screen's Compose layer shows something described as [description] (the play/pause banner's sign). */
    private fun shows(ar: ARFragment, description: String): Boolean {
        // The Compose layer's first child is its Compose view root; the search starts from its
        // unmerged root node.
        val root = (ar.binding.composeLayer.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        // Walks the tree level by level (an empty level ends the sequence) and flattens it. `in`
        // on the content-description list needs an exact entry, not a substring.
        return generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten()
            .any { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
    }

    @Test
    fun tappingTheArScreenPausesAndResumesTheAircraftUpdates() {
        val ar = openAr()
        // DOWN and UP at the same point 50 ms apart make a tap, and the view model reports paused
        // right after it.
        touch(ar, MotionEvent.ACTION_DOWN, 100f, 0)
        touch(ar, MotionEvent.ACTION_UP, 100f, 50)
        assertTrue(ar.viewModel.paused)
        // Gives the banner 50 ms on the looper before its semantics are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertTrue(shows(ar, "Pause"))
        // A second tap, 1000 ms after the first, resumes the updates.
        touch(ar, MotionEvent.ACTION_DOWN, 100f, 1000)
        touch(ar, MotionEvent.ACTION_UP, 100f, 1050)
        assertFalse(ar.viewModel.paused)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertTrue(shows(ar, "Play"))
    }

    @Test
    fun theShareButtonSendsAPictureOfTheArScreen() {
        val ar = openAr()
        val layer = ar.binding.composeLayer
        // Touches 30 dp in from the right edge and 36 dp down. At density 2, y is 72 px and x is
        // the layer's width minus 60 px.
        val dp = layer.resources.displayMetrics.density
        val x = layer.width - 30 * dp
        layer.dispatchTouchEvent(MotionEvent.obtain(100, 100, MotionEvent.ACTION_DOWN, x, 36 * dp, 0))
        layer.dispatchTouchEvent(MotionEvent.obtain(100, 150, MotionEvent.ACTION_UP, x, 36 * dp, 0))
        // Gives the share work a second on the main looper before the next started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val chooser = shadowOf(ar.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the SEND intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)
    }
}
