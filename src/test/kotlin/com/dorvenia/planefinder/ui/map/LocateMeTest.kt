package com.dorvenia.planefinder.ui.map

import testing.launchChecksSeen
import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.map.MapView
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The locate-me button: with the location permission granted, a tap centres the map on the device's fix. */
@RunWith(RobolectricTestRunner::class)
class LocateMeTest {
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
        ShadowChoreographer.setPaused(true)
        val write = CoroutineScope(Dispatchers.IO).launch {
            SettingsDataStoreManager(app).putSetting(SettingsDataStoreManager.MAP_3D_ENABLED, true)
        }
        runUntil { write.isCompleted }
    }

    @Test
    fun aTapCentresTheMapOnTheUser() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val map = host.childFragmentManager.primaryNavigationFragment as MapFragment
        runUntil { map.binding.mapView.mode != null }
        val globe = map.binding.mapView.findViewWithTag<MapView>("globe")
        globe.renderer.onSurfaceCreated(null, null)
        globe.renderer.onSurfaceChanged(null, 1080, 1920)
        // The map is set up (it looks for the user's location only at its start) before the permission comes.
        var frames = 0
        runUntil {
            globe.renderer.onDrawFrame(null)
            map.binding.myLocationButton.hasOnClickListeners() && ++frames > 40
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 50.9; longitude = -1.3; time = 1 })

        map.binding.myLocationButton.performClick()
        val target = { map.mapViewModel.currentCameraPosition.target }
        runUntil {
            globe.renderer.onDrawFrame(null)
            Math.abs(target().latitude - 50.9) < 0.01
        }

        assertEquals(50.9, target().latitude, 0.01)
        assertEquals(-1.3, target().longitude, 0.01)
    }
}
