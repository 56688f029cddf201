/*
 * Checks that onboarding is held back on a deep-link start and shown on the next plain start.
 * After onboarding is set up in settings, a start from a flight link stays on mapFragment, and the
 * plain start that follows ends on onboardingFragment. shownAfterStart builds and sets up
 * MainActivity, runs two seconds of main-looper time and calls settingsWritesDone before it
 * returns the nav host's controller. Each start's settings writes are therefore seen by the next
 * start.
 */
package com.dorvenia.planefinder.ui.map

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.onboarding.OnboardingController
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.settingsWritesDone
import testing.settingsWritten
import java.time.Duration

/** On a first run the map opens onboarding by itself, unless the app was opened by a deep link. */
@RunWith(RobolectricTestRunner::class)
class MapLaunchChecksTest {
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

    private fun shownAfterStart(intent: Intent?): NavController {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        settingsWritesDone()
        return activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController
    }

    @Test
    fun aDeepLinkHoldsOnboardingBackTillThePlainStartAfter() {
        settingsWritten { OnboardingController.setup(this) }

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://tracker.example/flight/hex/ffffff"))
        assertEquals(R.id.mapFragment, shownAfterStart(link).currentDestination?.id)
        val plain = shownAfterStart(null)
        val deadline = System.currentTimeMillis() + 30_000
        // The plain start may reach onboarding only after more looper time, so the loop idles in
        // 50 ms steps for up to 30 seconds of real time before the assertion checks where it
        // ended.
        while (plain.currentDestination?.id != R.id.onboardingFragment && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(R.id.onboardingFragment, plain.currentDestination?.id)
    }
}
