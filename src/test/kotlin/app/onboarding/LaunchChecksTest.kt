package app.onboarding

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import com.dorvenia.planefinder.ui.map.MapFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.launchChecksSeen
import testing.settingsWritesDone
import java.time.Duration

/** The map's launch checks, run as the map runs them: a first run opens onboarding, an upgrade What's new (the back key leaves it to the map), each once. */
@RunWith(RobolectricTestRunner::class)
class LaunchChecksTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer.startForApp()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    private lateinit var nav: NavController

    @After
    fun drainMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    /** The map's checks, on the map. */
    private fun mapChecks(): OnboardingController {
        // Seen, so that the map's own checks at its start open nothing while the test sets its case.
        launchChecksSeen()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        nav = host.navController
        backToTheMap()
        return (host.childFragmentManager.primaryNavigationFragment as MapFragment).bookmarks
    }

    private fun backToTheMap() {
        nav.popBackStack(R.id.mapFragment, false)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs [block] on the map's view scope, as the map runs its checks, with the main looper going. */
    private fun OnboardingController.onMap(block: suspend () -> Unit) {
        val job = fragment.viewLifecycleOwner.lifecycleScope.launch { block() }
        val deadline = System.currentTimeMillis() + 30_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertTrue(job.isCompleted)
    }

    private fun OnboardingController.run(): Int? {
        onMap { runOnboardingChecks() }
        return nav.currentDestination?.id
    }

    @Test
    fun aFirstRunOpensOnboardingMarkedSeenAndNotAgain() {
        val checks = mapChecks()
        checks.onMap { OnboardingController.setup(checks.settings) }

        assertEquals(R.id.onboardingFragment, checks.run())
        assertTrue(runBlocking { checks.settings.onboardingFlow.first().first })
        backToTheMap()
        assertEquals(R.id.mapFragment, checks.run())
    }

    @Test
    fun anUpgradeOpensWhatsNewOnceForThisVersionAndTheBackKeyLeavesIt() {
        val checks = mapChecks()
        checks.onMap {
            checks.settings.putSetting(SettingsDataStoreManager.hasBeenOnboarded, true)
            checks.settings.setLastWhatsNewVersion(2025.4f)
        }

        assertEquals(R.id.whatsNewFragment, checks.run())
        assertEquals(2025.5f, runBlocking { checks.settings.preferenceFlow(SettingsDataStoreManager.lastWhatsNewVersionShown, 0f).first() })
        // What's new as the user meets it: drawn, its own write (marking it seen) done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        settingsWritesDone()
        val whatsNew = ShadowDialog.getLatestDialog().window!!.decorView
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) whatsNew.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        assertEquals(R.id.mapFragment, checks.run())
        // The map's bottom bar shows again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(checks.fragment.requireActivity().requireViewById<View>(R.id.bottom_bar).height > 0)
    }
}
