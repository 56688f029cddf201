package com.dorvenia.planefinder.ui.map

import android.app.Application
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.auth.Feature
import app.auth.SessionDataStoreManager
import app.map4.MapType
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.SessionPayload
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import testing.launchChecksSeen
import testing.settingsWritesDone
import testing.runUntil
import testing.settingsWritten
import testing.startMap

/** The map's 2D/3D button, behind GLOBE_MODE: without it the purchase screen opens, with it the map turns into the globe. */
@RunWith(RobolectricTestRunner::class)
class MapModeButtonTest {
    private val server = StandInServer.startForApp()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun flatMap() {
        launchChecksSeen()
        // The map's frame loop asks for the next frame inside each frame (see testing.globeOn).
        ShadowChoreographer.setPaused(true)
        settingsWritten { putSetting(SettingsDataStoreManager.MAP_3D_ENABLED, false) }
    }

    @After
    fun stop() {
        settingsWritesDone()
        runBlocking { SessionDataStoreManager.getInstance(app).setAuthenticationSession(null) }
        server.stop()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts the app with [permissions] and taps the map's 2D/3D button once its auth state is known. */
    private fun tapMapMode(permissions: List<Int>): Pair<MapFragment, NavHostFragment> {
        runBlocking {
            SessionDataStoreManager.getInstance(app).setAuthenticationSession(
                SessionPayload(1, "token", "user-1", null, null, null, null, null, null, permissions, "android-email"),
            )
        }
        val map = startMap()
        val activity = map.requireActivity() as MainActivity
        val host = map.requireParentFragment() as NavHostFragment
        val button = map.binding.home!!.mapModeButton
        runUntil { button.hasOnClickListeners() && activity.viewModel.authState.value.activeSession?.permissions == permissions }
        // The listener is bound again on each auth state: the last one carries the session's permissions.
        shadowOf(Looper.getMainLooper()).idle()
        button.performClick()
        return map to host
    }

    @Test
    fun withoutGlobeModeTheButtonOpensThePurchaseScreen() {
        val (map, host) = tapMapMode(emptyList())
        runUntil { host.navController.currentDestination?.id == R.id.purchaseFragment }

        assertEquals(R.id.purchaseFragment, host.navController.currentDestination?.id)
        assertNotEquals(MapType.MAP_3D, map.binding.mapView.mode)
    }

    @Test
    fun withGlobeModeTheButtonTurnsTheMapIntoTheGlobe() {
        val (map, _) = tapMapMode(listOf(Feature.GLOBE_MODE.value))
        runUntil { map.binding.mapView.mode == MapType.MAP_3D }

        assertEquals(MapType.MAP_3D, map.binding.mapView.mode)
    }
}
