/*
 * Checks that PlaybackScreen.prepare holds a linked playback start to what the session's
 * permissions allow. A session with no permissions that links five days back starts three days
 * back, while one with the playback feature keeps the linked time. openPlayback stores a session,
 * hosts a bare fragment carrying the start and sets the global playback start, then reads
 * AircraftManager.pendingPoll for the start prepare settles on. tearDown clears both the playback
 * start and the session.
 */
package intro

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.aircraft.AircraftManager
import app.auth.Feature
import app.auth.SessionDataStoreManager
import com.dorvenia.planefinder.api.models.SessionPayload
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.settingsWritten

/** Global playback opened from a link: its start is held to what the user's plan reaches back to. */
@RunWith(RobolectricTestRunner::class)
class PlaybackScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        AircraftManager.updateGlobalPlaybackManager(null)
        // settingsWritten wraps the write that removes the session, and the looper is then idled
        // so no queued work runs into the next test.
        settingsWritten { SessionDataStoreManager.getInstance(app).setAuthenticationSession(null) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens playback at [start] for a session with [permissions]; returns the start it runs at. */
    private fun openPlayback(start: Long, permissions: List<Int>): Long? {
        // The session, with its permission list, is stored before prepare runs.
        runBlocking {
            SessionDataStoreManager.getInstance(app).setAuthenticationSession(
                SessionPayload(1, "token", "user-1", null, null, null, null, null, null, permissions, "android-email"),
            )
        }
        // Robolectric builds only activities the package manager knows, so FragmentActivity is
        // registered first.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, FragmentActivity::class.java))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The start goes in as a string of epoch seconds under playbackModeTimestamp.
        val fragment = Fragment().apply { arguments = bundleOf("playbackModeTimestamp" to start.toString()) }
        activity.supportFragmentManager.beginTransaction().add(fragment, "map").commitNow()
        AircraftManager.updateGlobalPlaybackManager(start)

        PlaybackScreen.prepare(fragment)
        // Runs up to 100 turns of 20 ms, about 2 s. Each turn idles the main looper and returns as
        // soon as pendingPoll moves off the linked start.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (AircraftManager.pendingPoll != start) return AircraftManager.pendingPoll
            Thread.sleep(20)
        }
        // If the start never moved, the fragment's argument must still hold the linked time.
        assertEquals(start.toString(), fragment.requireArguments().getString("playbackModeTimestamp"))
        return AircraftManager.pendingPoll
    }

    @Test
    fun freeUsersLinkFiveDaysBackOpensThreeDaysBack() {
        val fiveDaysAgo = Instant.now().minus(5, ChronoUnit.DAYS).epochSecond

        val start = openPlayback(fiveDaysAgo, emptyList())!!

        val threeDaysAgo = Instant.now().minus(3, ChronoUnit.DAYS).epochSecond
        // The start must fall within the minute up to three days back. This allows for the time
        // between the two Instant.now() calls, since start was taken first.
        assertTrue("start $start, three days back $threeDaysAgo", start in threeDaysAgo - 60..threeDaysAgo)
    }

    @Test
    fun playbackFeatureOpensTheLinkedTime() {
        val fiveDaysAgo = Instant.now().minus(5, ChronoUnit.DAYS).epochSecond

        // With Feature.PLAYBACK the start never moves, so the loop runs out and the linked start
        // itself comes back.
        assertEquals(fiveDaysAgo, openPlayback(fiveDaysAgo, listOf(Feature.PLAYBACK.value)))
    }
}
