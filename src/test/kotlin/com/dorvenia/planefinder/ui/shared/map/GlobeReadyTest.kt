package com.dorvenia.planefinder.ui.shared.map

import testing.launchChecksSeen
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.map.MapView
import app.map4.MapType
import app.map5.AircraftMarker
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import com.dorvenia.planefinder.ui.map.MAP_3D_ENABLED
import com.dorvenia.planefinder.ui.map.MapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The home globe becomes ready on its first drawn frame. Robolectric gives a GLSurfaceView no
 * surface, so the test plays the GL thread: it calls the view's renderer as GLSurfaceView would.
 */
@RunWith(RobolectricTestRunner::class)
class GlobeReadyTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer.startForApp()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Before
    fun globeOn() {
        launchChecksSeen()
        // Frames come at vsync as on a device; unpaused, Robolectric runs a frame inside the request
        // for it, and the map's frame loop (each frame asks for the next) would never return.
        ShadowChoreographer.setPaused(true)
        // Written off the main thread while it runs: the last test's settings readers post to it, and a
        // write that blocked it waited for them forever.
        val write = CoroutineScope(Dispatchers.IO).launch {
            SettingsDataStoreManager(ApplicationProvider.getApplicationContext<Context>())
                .putSetting(SettingsDataStoreManager.MAP_3D_ENABLED, true)
        }
        runUntil { write.isCompleted }
    }

    @After
    fun drainMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds; settings and the stand-in server answer off the main thread. */
    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Starts the app on [intent], then draws the globe's first frame. */
    private fun startOnGlobe(intent: Intent? = null): MapFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val fragment = host.childFragmentManager.primaryNavigationFragment as MapFragment
        runUntil { fragment.binding.mapView.mode != null }
        assertFalse(runCatching { fragment.mapController }.isSuccess)

        val globe = fragment.binding.mapView.findViewWithTag<MapView>("globe")
        globe.renderer.onSurfaceCreated(null, null)
        globe.renderer.onSurfaceChanged(null, 1080, 1920)
        globe.renderer.onDrawFrame(null)
        runUntil { runCatching { fragment.mapController }.isSuccess }
        return fragment
    }

    @Test
    fun theHomeGlobeIsReadyAfterItsFirstFrame() {
        val fragment = startOnGlobe()
        assertEquals(MapType.MAP_3D, fragment.mapController.mapType)
    }

    @Test
    fun aFlightLinkOpensTheFlightsSheetOnTheReadyGlobe() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://tracker.example/flight/hex/4CA1F2"))
        val fragment = startOnGlobe(link)
        runUntil { fragment.mapViewModel.getSelectedMarker() != null }

        assertEquals("4CA1F2", (fragment.mapViewModel.getSelectedMarker() as AircraftMarker).aircraft.adshex)
        val sheet = BottomSheetBehavior.from(fragment.requireView().findViewById<android.view.View>(R.id.markerSheetDetail)!!)
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)
    }
}
