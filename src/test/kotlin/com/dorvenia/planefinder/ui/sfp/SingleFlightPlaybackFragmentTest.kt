package com.dorvenia.planefinder.ui.sfp

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import com.dorvenia.planefinder.ui.map.MapFragment
import java.time.Duration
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

/** Single-flight playback opens from the map (as the search's "Replay flight" item opens it), loads the flight and plays it. */
@RunWith(RobolectricTestRunner::class)
class SingleFlightPlaybackFragmentTest {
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
    fun drainMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aPastFlightOpensFromTheMapAndPlays() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val map = host.childFragmentManager.primaryNavigationFragment as MapFragment

        map.onShare("flt-4ca1f3", null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val playback = host.childFragmentManager.primaryNavigationFragment as SingleFlightPlaybackFragment
        assertTrue(playback.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        assertEquals("flt-4ca1f3", playback.args.playbackId)
        // The flight comes from the stand-in server on another thread.
        val viewModel = playback.viewModel
        for (i in 0 until 100) {
            if (viewModel.uiStateView.value?.data != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNotNull(viewModel.uiStateView.value?.data)
        val start = viewModel.playbackStateView.value!!
        assertEquals(0f, start.progress, 0f)

        viewModel.togglePlayback()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        // At 1x the whole path plays in a minute: 3 s move the aircraft a twentieth of the way on.
        val playing = viewModel.playbackStateView.value!!
        assertEquals(0.05f, playing.progress, 0.01f)
        assertTrue(playing.timestamp > start.timestamp)
    }
}
