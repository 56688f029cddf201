package com.dorvenia.planefinder.ui.shared.map

import testing.composedNodes
import testing.runUntil
import testing.startGlobe
import testing.windows
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageDecoder
import androidx.test.core.app.ApplicationProvider
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.map4.MapType
import app.map5.AircraftMarker
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import com.dorvenia.planefinder.ui.map.MapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The home globe becomes ready on its first drawn frame. Robolectric gives a GLSurfaceView no
 * surface, so the test plays the GL thread: it calls the view's renderer as GLSurfaceView would.
 * A flight link's aircraft is selected there with its sheet's preview in the window, no map button drawn across it, and the 3D tip.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        // An image decoded on the main thread first, as AppStart does: the native runtime's first lookup on an image loader's worker aborts the JVM.
        val context = ApplicationProvider.getApplicationContext<Context>()
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(java.io.File(context.cacheDir, "start.png").apply { writeBytes(context.assets.open("icon.png").readBytes()) }))
        testing.globeOn(pollDue = false)
    }

    private var started: ActivityController<MainActivity>? = null

    @After
    fun drainMainLooper() {
        // The activity is closed, so its map draws no more frames into the next test's start (a frame loop left running never returns).
        started?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts the app on [intent], then draws the globe's first frame. */
    private fun startOnGlobe(intent: Intent? = null): MapFragment {
        val (fragment, globe) = startGlobe(intent) { started = it }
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
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aFlightLinkOpensTheFlightsSheetOnTheReadyGlobe() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://tracker.example/flight/hex/4CA1F2"))
        val fragment = startOnGlobe(link)
        runUntil { fragment.mapViewModel.getSelectedMarker() != null }

        assertEquals("4CA1F2", (fragment.mapViewModel.getSelectedMarker() as AircraftMarker).aircraft.adshex)
        val sheet = BottomSheetBehavior.from(fragment.requireView().findViewById<android.view.View>(R.id.markerSheetDetail)!!)
        // The sheet settles on its preview after the layout the selection asks for.
        runUntil { sheet.state == BottomSheetBehavior.STATE_COLLAPSED }
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)
        // Its preview, the flight number with the aircraft's figures, drawn in the window (a phone's) once it has slid up, not
        // left below it, and its Close row above the bottom bar.
        val preview = { composedNodes(fragment.requireView()).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }.containsAll(listOf("SA101", "34,000")) } }
        runUntil { preview()?.boundsInWindow?.let { it.bottom <= fragment.requireActivity().window.decorView.height } == true }
        val bounds = preview()!!.boundsInWindow
        assertTrue("$bounds", bounds.top >= 0 && bounds.bottom <= fragment.requireActivity().window.decorView.height)
        val close = composedNodes(fragment.requireView()).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Close" } }
        assertTrue("${close.boundsInWindow}", close.boundsInWindow.bottom <= fragment.requireActivity().findViewById<android.view.View>(R.id.bottom_bar)!!.top)
        // No map button is drawn across the preview: it looks the same with the map's bottom controls (Share location, the
        // round buttons, the logo) hidden.
        val root = fragment.requireActivity().window.decorView
        val drawn = { Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) } }
        val seen = drawn()
        fragment.binding.home!!.run { listOf(shareContainer, controlsBottom, brandingContainer) }.forEach { it.visibility = android.view.View.INVISIBLE }
        val alone = drawn()
        val rows = bounds.top.toInt() until close.boundsInWindow.bottom.toInt()
        assertTrue((0 until root.width).all { x -> rows.all { y -> seen.getPixel(x, y) == alone.getPixel(x, y) } })
        // The sheet settled on its preview shows the 3D tip over its 3D button.
        val tip = { windows().firstOrNull { it.findViewById<android.widget.TextView>(R.id.title)?.text == fragment.getString(R.string.tip_preview_3d_title) } }
        runUntil { tip() != null }
        assertTrue(tip()!!.isShown)
    }
}
