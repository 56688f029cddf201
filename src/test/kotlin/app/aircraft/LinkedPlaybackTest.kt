package app.aircraft

import org.junit.Before
import testing.launchChecksSeen
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.auth.SessionDataStoreManager
import app.telvonex.NavigationStateCollector
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A playback link opens global playback no further back than the signed-in user's plan reaches. */
@RunWith(RobolectricTestRunner::class)
class LinkedPlaybackTest {
    @After
    fun tearDown() {
        AircraftManager.updateGlobalPlaybackManager(null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun launchChecksDone() = launchChecksSeen()

    @Test
    fun aFreeUsersLinkFiveDaysBackPlaysFromThreeDaysBack() {
        val server = StandInServer.startForApp()
        try {
            runBlocking { SessionDataStoreManager.getInstance(ApplicationProvider.getApplicationContext()).setAuthenticationSession(null) }
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            val navController = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController
            val fiveDaysAgo = Instant.now().minus(5, ChronoUnit.DAYS).epochSecond
            // The map's back-stack entry as a link 5 days back (pfplanefinderfree://?ts=...) makes it, handed to the
            // activity's navigation collector: first on arrival, then again as on a later back-stack change.
            val linked = NavBackStackEntry.create(activity, navController.graph.findNode(R.id.mapFragment)!!,
                bundleOf("playbackModeTimestamp" to fiveDaysAgo.toString()))

            repeat(2) { time ->
                runBlocking { NavigationStateCollector.NavigationEmitter.emit(linked) }
                shadowOf(Looper.getMainLooper()).idle()
                val threeDaysAgo = Instant.now().minus(3, ChronoUnit.DAYS).epochSecond
                // The clock starts on the 5-minute window holding the start, then runs on to it.
                val playing = AircraftManager.aircraftRepository.playbackFlow.value
                assertTrue("emit $time plays from $playing, three days back is $threeDaysAgo", playing in threeDaysAgo - 400..threeDaysAgo + 60)
                // As the map fragment holds its own argument to the allowed start (intro.PlaybackScreen.prepare).
                if (time == 0) AircraftManager.updateGlobalPlaybackManager(threeDaysAgo)
            }
        } finally {
            server.stop()
        }
    }
}
