package app.onboarding

import org.junit.Before
import testing.launchChecksSeen
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import com.dorvenia.planefinder.ui.map.MapFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The map's launch check for What's new: after an upgrade it opens once, and not again for this version. */
@RunWith(RobolectricTestRunner::class)
class WhatsNewOnceTest {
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

    @Before
    fun launchChecksDone() = launchChecksSeen()

    @Test
    fun anUpgradeShowsWhatsNewOnceForThisVersion() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val checks = (host.childFragmentManager.primaryNavigationFragment as MapFragment).bookmarks
        // The version seen last is an older one.
        runBlocking { checks.settings.setLastWhatsNewVersion(2025.4f) }

        assertTrue(runBlocking { checks.checkUpgradeAndOnboarded() })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.whatsNewFragment, host.navController.currentDestination?.id)
        assertFalse(runBlocking { checks.checkUpgradeAndOnboarded() })
    }
}
