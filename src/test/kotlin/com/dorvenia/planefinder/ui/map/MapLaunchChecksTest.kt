package com.dorvenia.planefinder.ui.map

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.onboarding.OnboardingController
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

    private fun shownAfterStart(intent: Intent?): Int? {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        return host.navController.currentDestination?.id
    }

    @Test
    fun aDeepLinkHoldsOnboardingBackTillThePlainStartAfter() {
        val settings = SettingsDataStoreManager.getInstance(ApplicationProvider.getApplicationContext())
        val reset = CoroutineScope(Dispatchers.IO).launch { OnboardingController.setup(settings) }
        while (!reset.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://tracker.example/flight/hex/ffffff"))
        assertEquals(R.id.mapFragment, shownAfterStart(link))
        assertEquals(R.id.onboardingFragment, shownAfterStart(null))
    }
}
