package com.dorvenia.planefinder.ui.map

import testing.launchChecksSeen
import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.map.MapView
import app.map5.AirportMarker
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** The launcher shortcuts open the home map on their action. */
@RunWith(RobolectricTestRunner::class)
class ShortcutTest {
    private val server = StandInServer.startForApp()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        server.stop()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    @Before
    fun globeOn() {
        launchChecksSeen()
        // As in GlobeMarkerTapTest: frames at vsync, the globe chosen (the map is ready once it draws).
        ShadowChoreographer.setPaused(true)
        val write = CoroutineScope(Dispatchers.IO).launch {
            SettingsDataStoreManager(app).putSetting(SettingsDataStoreManager.MAP_3D_ENABLED, true)
        }
        runUntil { write.isCompleted }
    }

    /** Opens the shortcut's link and draws the globe until [done]. */
    private fun openShortcut(action: String, done: (MapFragment) -> Boolean): MapFragment {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("pfplanefinderfree://shortcut/$action"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val map = host.childFragmentManager.primaryNavigationFragment as MapFragment
        runUntil { map.binding.mapView.mode != null }
        val globe = map.binding.mapView.findViewWithTag<MapView>("globe")
        globe.renderer.onSurfaceCreated(null, null)
        globe.renderer.onSurfaceChanged(null, 1080, 1920)
        runUntil {
            globe.renderer.onDrawFrame(null)
            done(map)
        }
        return map
    }

    @Test
    fun nearestAirportSelectsTheAirportNearestToTheUser() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Near Southbay (SBY), some 80 km from Northfield.
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 50.9; longitude = -1.3; time = 1 })

        val map = openShortcut("NEAREST_AIRPORT") { it.mapViewModel.getSelectedMarker() != null }
        assertEquals("SBY", (map.mapViewModel.getSelectedMarker() as AirportMarker).airport.iata)
    }

    @Test
    fun withoutThePermissionTheShortcutSaysSo() {
        openShortcut("NEAREST_AIRPORT") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Location permission", ShadowToast.getTextOfLatestToast())
    }
}
