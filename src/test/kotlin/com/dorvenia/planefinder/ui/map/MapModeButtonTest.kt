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
import testing.drawUntil
import testing.globeOf
import testing.globeOn
import testing.mapReady
import testing.standIn
import testing.tap
import android.content.Intent
import android.net.Uri
import app.aircraft.AircraftManager
import app.map.MapView as GlobeView
import app.map5.AircraftMarker
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import geo.math.Vector2
import java.lang.reflect.Proxy
import org.junit.Assert.assertTrue
import org.robolectric.annotation.Config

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
        settingsWritten { SessionDataStoreManager.getInstance(app).setAuthenticationSession(null) }
        server.stop()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts the app with [permissions] (on [link], if any) and waits till the map's 2D/3D button has its auth state. */
    private fun startWith(permissions: List<Int>, link: Intent? = null): MapFragment {
        runBlocking {
            SessionDataStoreManager.getInstance(app).setAuthenticationSession(
                SessionPayload(1, "token", "user-1", null, null, null, null, null, null, permissions, "android-email"),
            )
        }
        val map = startMap(link)
        val activity = map.requireActivity() as MainActivity
        val button = map.binding.home!!.mapModeButton
        runUntil { button.hasOnClickListeners() && activity.viewModel.authState.value.activeSession?.permissions == permissions }
        // The listener is bound again on each auth state: the last one carries the session's permissions.
        shadowOf(Looper.getMainLooper()).idle()
        return map
    }

    /** Starts the app with [permissions] and taps the map's 2D/3D button once its auth state is known. */
    private fun tapMapMode(permissions: List<Int>): Pair<MapFragment, NavHostFragment> {
        val map = startWith(permissions)
        map.binding.home!!.mapModeButton.performClick()
        return map to map.requireParentFragment() as NavHostFragment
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

    /** Globe, 2D, globe, 2D, a finger on the button, SA202 selected: each map polls and draws the aircraft in view once, SA202 among them, where the last looked. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun eachSwitchDrawsTheAircraftInViewOnceWhereTheLastMapLooked() {
        globeOn()
        val map = startWith(listOf(Feature.GLOBE_MODE.value), Intent(Intent.ACTION_VIEW, Uri.parse("https://tracker.example/flight/hex/4CA1F3")))
        val root = map.requireActivity().window.decorView
        var globe: GlobeView? = globeOf(map)
        val until = { done: () -> Boolean -> globe?.let { drawUntil(it, done) } ?: runUntil(done); assertTrue(done()) }
        // The 2D map's markers on Play services' side: put on the map and not removed.
        val onMap = mutableSetOf<Any>()
        val sdk = standIn(IGoogleMapDelegate::class.java)
        val host = Proxy.newProxyInstance(sdk.javaClass.classLoader, arrayOf(IGoogleMapDelegate::class.java)) { _, method, args ->
            method.invoke(sdk, *args.orEmpty()).let { made -> if (method.name != "addMarker") made else Proxy.newProxyInstance(made.javaClass.classLoader, made.javaClass.interfaces) { marker, call, with ->
                if (call.name == "zzo") onMap -= marker // Marker.remove()
                call.invoke(made, *with.orEmpty())
            }.also { onMap += it } }
        } as IGoogleMapDelegate
        val inView = { map.mapViewModel.markers.values.filterIsInstance<AircraftMarker>() }
        // What the map draws of them: the globe's markers; the 2D map's, while each marker on the map has its own there.
        val drawn = { globe?.markerManager?.markers?.map { it.tag }?.filterIsInstance<String>()?.filter { it in map.mapViewModel.markers.keys }
            ?: inView().filter { it.mapMarker != null }.map { it.aircraft.adshex }.takeIf { onMap.size == map.mapViewModel.markers.values.count { it.mapMarker != null } } }
        // SA202 (4CA1F3) selected on the globe, come to rest over it.
        until { (map.mapViewModel.getSelectedMarker() as? AircraftMarker)?.aircraft?.adshex == "4CA1F3" && map.mapViewModel.currentCameraPosition.target.latitude > 50 }
        listOf(MapType.MAP_2D, MapType.MAP_3D, MapType.MAP_2D).forEach { mode ->
            val looked = map.mapViewModel.currentCameraPosition
            val polled = AircraftManager.lastPollTime
            val button = map.binding.home!!.mapModeButton
            IntArray(2).also { button.getLocationInWindow(it) }.let { tap(root, Vector2(it[0] + button.width / 2.0, it[1] + button.height / 2.0)) }
            runUntil { map.binding.mapView.mode == mode }
            if (mode == MapType.MAP_2D) { globe = null; runUntil { mapReady(root, host) > 0 } } else globe = globeOf(map)
            // A live poll, then every aircraft in view drawn once, SA202 selected among them; the camera where the last map looked.
            until { AircraftManager.lastPollTime > polled && inView().size > 1 && drawn()?.sorted() == inView().map { it.aircraft.adshex }.sorted() && "4CA1F3" in drawn()!! }
            assertEquals("4CA1F3", (map.mapViewModel.getSelectedMarker() as AircraftMarker).aircraft.adshex)
            map.mapController.cameraPosition.let { listOf(looked.target.latitude to it.target.latitude, looked.target.longitude to it.target.longitude, looked.zoom.toDouble() to it.zoom.toDouble()) }
                .forEach { (was, now) -> assertEquals(was, now, 0.01) }
        }
        map.requireActivity().finish()
    }
}
