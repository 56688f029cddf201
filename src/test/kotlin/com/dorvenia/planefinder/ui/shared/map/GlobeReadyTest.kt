package com.dorvenia.planefinder.ui.shared.map

import testing.runUntil
import testing.startGlobe
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.map4.MapType
import app.map5.AircraftMarker
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.map.MapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
    fun globeOn() = testing.globeOn(pollDue = false)

    @After
    fun drainMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the app on [intent], then draws the globe's first frame. */
    private fun startOnGlobe(intent: Intent? = null): MapFragment {
        val (fragment, globe) = startGlobe(intent)
        assertFalse(runCatching { fragment.mapController }.isSuccess)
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
