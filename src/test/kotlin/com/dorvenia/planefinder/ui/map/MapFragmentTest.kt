package com.dorvenia.planefinder.ui.map

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import org.junit.AfterClass
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import android.view.View
import android.view.ViewGroup
import app.aircraft.Aircraft
import app.aircraft.AircraftRegistry
import app.map5.AircraftMarker
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import java.time.Duration

/** The app starts on the home map: MainActivity's nav graph shows MapFragment with its map and controls. */
@RunWith(RobolectricTestRunner::class)
class MapFragmentTest {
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
    fun drainMainLooper() {
        AircraftRegistry.markers().remove("40621A")
        runBlocking { SettingsDataStoreManager(ApplicationProvider.getApplicationContext()).putSetting(SettingsDataStoreManager.MAP_3D_ENABLED, false) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun startOnMap(): MapFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        return host.childFragmentManager.primaryNavigationFragment as MapFragment
    }

    @Test
    fun theAppStartsOnTheMap() {
        val map = startOnMap()
        assertTrue(map.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        val view = assertNotNull(map.view).let { map.requireView() }
        assertSame(map.binding.mapView, view.findViewById(R.id.map))
        assertNotNull(view.findViewById(R.id.searchButton))
    }
}
