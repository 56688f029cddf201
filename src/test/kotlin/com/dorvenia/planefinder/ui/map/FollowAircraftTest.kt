package com.dorvenia.planefinder.ui.map

import testing.launchChecksSeen
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.map.MapView
import app.map5.AircraftMarker
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock

/** Follow aircraft: the camera stays on the selected aircraft as it moves, frame after frame. */
@RunWith(RobolectricTestRunner::class)
class FollowAircraftTest {
    private val server = StandInServer.startForApp()

    @Before
    fun globeOn() {
        launchChecksSeen()
        // As in GlobeMarkerTapTest: frames at vsync, a poll due at once, the globe chosen.
        ShadowChoreographer.setPaused(true)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        val write = CoroutineScope(Dispatchers.IO).launch {
            SettingsDataStoreManager(ApplicationProvider.getApplicationContext<Context>()).putSetting(SettingsDataStoreManager.MAP_3D_ENABLED, true)
        }
        runUntil { write.isCompleted }
    }

    @After
    fun stop() {
        server.stop()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun theCameraKeepsTrackingTheFollowedAircraft() {
        // SA101 of the stand-in's data set, opened and selected by its link (as in MarkerSheetAirportTest).
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://tracker.example/flight/hex/4CA1F2"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val fragment = host.childFragmentManager.primaryNavigationFragment as MapFragment
        runUntil { fragment.binding.mapView.mode != null }
        val globe = fragment.binding.mapView.findViewWithTag<MapView>("globe")
        globe.renderer.onSurfaceCreated(null, null)
        globe.renderer.onSurfaceChanged(null, 1080, 1920)
        runUntil { globe.renderer.onDrawFrame(null); fragment.mapViewModel.getSelectedMarker() is AircraftMarker }
        val marker = fragment.mapViewModel.getSelectedMarker() as AircraftMarker

        // The marker sheet's follow button (its MapSheetsBinding action).
        val follow = fragment.binding.primaryActionButton
        assertTrue(follow.isShown && follow.isEnabled)
        follow.performClick()
        runUntil { fragment.mapViewModel.followAircraft.value == true }

        val first = fragment.mapController.cameraPosition.target
        // Time passes: the aircraft moves on and the camera goes with it.
        runUntil {
            globe.renderer.onDrawFrame(null)
            fragment.mapController.cameraPosition.target != first
        }
        val now = fragment.mapController.cameraPosition.target
        assertNotEquals(first, now)
        assertEquals(marker.position.latitude, now.latitude, 1e-3)
        assertEquals(marker.position.longitude, now.longitude, 1e-3)

        // Fitting the map to the selection (the sheet's other button) ends following.
        fragment.binding.secondaryActionButton.performClick()
        assertEquals(false, fragment.mapViewModel.followAircraft.value)
    }
}
