package com.dorvenia.planefinder.ui.map

import org.junit.Before
import testing.drawUntil
import testing.globeOn
import testing.launchChecksSeen
import testing.runUntil
import testing.startGlobe
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.aircraft.AircraftManager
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

    @After
    fun liveAgain() {
        MapFragment.savedArguments.remove("latLonZoom")
        AircraftManager.updateGlobalPlaybackManager(null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun launchChecksDone() = launchChecksSeen()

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
        // The globe over where SA202 (4CA1F3) flew an hour back: it is drawn there, from that time's snapshot, before the next.
        val start = (Instant.now().epochSecond - 3600) / 300 * 300
        val (lat, lon) = StandInData.aircraft.first { it.adshex == "4CA1F3" }.positionAt(start - StandInData.epochSeconds)
        globeOn()
        MapFragment.savedArguments.putString("latLonZoom", "$lat,$lon,6")
        val (map, globe) = startGlobe(Intent(Intent.ACTION_VIEW, Uri.parse("pfplanefinderfree://?ts=$start")))
        globe.renderer.onDrawFrame(null)
        runUntil { runCatching { map.mapController }.isSuccess }

        val drawn = { globe.markerManager.markers.toList().firstOrNull { it.tag == "4CA1F3" } }
        drawUntil(globe) { drawn() != null || AircraftManager.aircraftRepository.playbackFlow.value >= start + 300 }
        val position = checkNotNull(drawn()) { "4CA1F3 not drawn by ${AircraftManager.aircraftRepository.playbackFlow.value}" }.position
        assertEquals(lat, position.latitude, 1e-6)
        assertEquals(lon, position.longitude, 1e-6)
    }
}
