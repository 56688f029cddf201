package com.dorvenia.planefinder.ui.map

import org.junit.Before
import testing.drawUntil
import testing.globeOn
import testing.launchChecksSeen
import testing.runUntil
import testing.startGlobe
import testing.composedNodes
import testing.tap
import testing.withText
import android.content.res.Resources
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.map.MapView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import geo.math.Vector2
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.aircraft.AircraftManager
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.standin.StandInData
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import java.time.Duration
import java.time.Instant
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A global playback link (`?ts=`) opens the map in playback at its time, and the shown time plays on from there. */
@RunWith(RobolectricTestRunner::class)
class PlaybackLinkTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer.startForApp()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    private var started: ActivityController<MainActivity>? = null

    @After
    fun liveAgain() {
        started?.pause()?.stop()?.destroy()
        MapFragment.savedArguments.remove("latLonZoom")
        AircraftManager.updateGlobalPlaybackManager(null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun launchChecksDone() = launchChecksSeen()

    /** The globe in playback at [start] (a `?ts=` link), its camera at [at] (lat,lon,zoom). */
    private fun playbackGlobe(start: Long, at: String): Pair<MapFragment, MapView> {
        globeOn()
        MapFragment.savedArguments.putString("latLonZoom", at)
        val (map, globe) = startGlobe(Intent(Intent.ACTION_VIEW, Uri.parse("pfplanefinderfree://?ts=$start"))) { started = it }
        globe.renderer.onDrawFrame(null)
        runUntil { runCatching { map.mapController }.isSuccess }
        return map to globe
    }

    @Test
    fun aPlaybackLinkOpensThePlaybackMapAtItsTime() {
        // An hour back, on a 5-minute boundary: the clock starts there and plays on.
        val start = (Instant.now().epochSecond - 3600) / 300 * 300
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("pfplanefinderfree://?ts=$start"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        // Returns only once nothing is left to run: the playback layout's bindings don't restart themselves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val fragment = host.childFragmentManager.primaryNavigationFragment as MapFragment
        assertNotNull(fragment.binding.playback)
        val shown = AircraftManager.aircraftRepository.playbackFlow.value
        assertTrue("playback shows $shown, the link asked for $start", shown in start..start + 60)

        // Once the time's snapshot is in, the clock plays on into the next window, each window's snapshot fetched once.
        val asked = server.requests.size
        runUntil { AircraftManager.aircraftRepository.playbackFlow.value > start + 300 }
        assertTrue(AircraftManager.aircraftRepository.playbackFlow.value > start + 300)
        val historic = server.requests.drop(asked).filter { it.startsWith("/api/v3/aircraft/historic") }
        assertEquals(historic.distinct(), historic)
    }

    @Test
    fun theGlobeShowsTheAircraftWhereTheyWereAtThePlaybackTime() {
        // The globe over where SA202 (4CA1F3) flew an hour back: as the clock plays on in that window, it is drawn from that
        // time's snapshot where it was at the clock's time (0.02°: a few seconds of clock at its 460 kt), moved off the snapshot.
        val start = (Instant.now().epochSecond - 3600) / 300 * 300
        val sa202 = StandInData.aircraft.first { it.adshex == "4CA1F3" }
        val (lat, lon) = sa202.positionAt(start - StandInData.epochSeconds)
        val (_, globe) = playbackGlobe(start, "$lat,$lon,6")

        val clock = { AircraftManager.aircraftRepository.playbackFlow.value }
        val drawn = { globe.markerManager.markers.toList().firstOrNull { it.tag == "4CA1F3" } }
        drawUntil(globe) { drawn() != null && clock() >= start + 60 || clock() >= start + 300 }
        val position = checkNotNull(drawn()) { "4CA1F3 not drawn by ${clock()}" }.position
        val (atLat, atLon) = sa202.positionAt(clock() - StandInData.epochSeconds)
        assertTrue("drawn at ${clock()}, before the next window", clock() < start + 300)
        assertEquals(atLat, position.latitude, 0.02)
        assertEquals(atLon, position.longitude, 0.02)
        assertTrue("not moved from $lat,$lon", Math.abs(position.longitude - lon) > 0.05)
        // Frame by frame into the next window: never drawn at the old window's start as the next snapshot is handed over.
        drawUntil(globe) {
            val (nowLat, nowLon) = sa202.positionAt(clock() - StandInData.epochSeconds)
            assertEquals("at ${clock()}", nowLon, drawn()!!.position.longitude, 0.02)
            assertEquals(nowLat, drawn()!!.position.latitude, 0.02)
            clock() >= start + 330
        }
        assertTrue(clock() >= start + 330)
    }

    @Test
    fun anAirportTappedOnThePlaybackGlobeShowsInItsSheetAtTheAirportPeek() {
        // Zoom 7 over Northfield (NFD), a large airport: drawn from zoom 7.
        val (map, globe) = playbackGlobe((Instant.now().epochSecond - 3600) / 300 * 300, "51.47,-0.45,7")
        var point: Vector2? = null
        drawUntil(globe) {
            point = globe.markerManager.markers.toList().firstOrNull { it.tag == "NFD" }?.let { globe.markerManager.toWindow(it) }
            point != null
        }
        tap(globe, checkNotNull(point) { "NFD not drawn" })
        runUntil { composedNodes(map.requireView()).withText("Northfield International").isNotEmpty() }

        assertTrue(composedNodes(map.requireView()).withText("Northfield International").isNotEmpty())
        val peek = (174 * Resources.getSystem().displayMetrics.density).toInt() + MainActivity.SystemInsetsHolder.systemInsets.bottom
        assertEquals(peek, BottomSheetBehavior.from(map.markerSheet.binding.sheet).peekHeight)
        // Expanded to its place, opaque, the name whole between the sheet's top and the bottom bar.
        val sheet = map.markerSheet.binding.sheet
        runUntil { BottomSheetBehavior.from(sheet).state == BottomSheetBehavior.STATE_EXPANDED }
        val name = composedNodes(map.requireView()).withText("Northfield International").single().boundsInWindow
        assertEquals(BottomSheetBehavior.from(sheet).expandedOffset, sheet.top)
        assertTrue("alpha ${sheet.alpha}", sheet.alpha >= 1f)
        assertTrue("$name", name.top >= sheet.top && name.bottom <= map.requireActivity().findViewById<View>(R.id.bottom_bar)!!.top)
    }

    @Test
    fun anAircraftTappedOnThePlaybackGlobeShowsItsRouteCodesInItsSheet() {
        // The globe over where SA101 (4CA1F2, NFD-EVR) flew an hour back.
        val start = (Instant.now().epochSecond - 3600) / 300 * 300
        val (lat, lon) = StandInData.aircraft.first { it.adshex == "4CA1F2" }.positionAt(start - StandInData.epochSeconds)
        val (map, globe) = playbackGlobe(start, "$lat,$lon,7")
        var point: Vector2? = null
        drawUntil(globe) {
            point = globe.markerManager.markers.toList().firstOrNull { it.tag == "4CA1F2" }?.let { globe.markerManager.toWindow(it) }
            point != null
        }
        tap(globe, checkNotNull(point) { "SA101 not drawn" })
        val texts = { composedNodes(map.requireView()).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } }
        runUntil { "SA101" in texts() }
        assertTrue(texts().toString(), "NFD-EVR" in texts() && texts().none { ",^" in it })
    }
}
