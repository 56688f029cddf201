package ui.home.marker

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.map.MapView
import app.map5.AircraftMarker
import app.map5.AirportMarker
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivity
import com.dorvenia.planefinder.ui.map.MAP_3D_ENABLED
import com.dorvenia.planefinder.ui.map.MapFragment
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock
import testing.launchChecksSeen

/** The marker sheet's aircraft detail: its More menu's Departure selects the flight's departure airport on the map. */
@RunWith(RobolectricTestRunner::class)
class MarkerSheetAirportTest {
    private val server = StandInServer.startForApp()

    @Before
    fun globeOn() {
        launchChecksSeen()
        // As in GlobeMarkerTapTest: frames at vsync, a poll due at once, the globe chosen.
        ShadowChoreographer.setPaused(true)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        val write = CoroutineScope(Dispatchers.IO).launch {
            SettingsDataStoreManager(ApplicationProvider.getApplicationContext<Context>()).putSetting(SettingsDataStoreManager.MAP_3D_ENABLED, true)
        }
        runUntil { write.isCompleted }
    }

    @After
    fun stop() {
        server.stop()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Every window's views, the menu's popup included. */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { global ->
        (global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>).reversed()
    }

    private fun clickable(view: View, text: String): (() -> Boolean)? = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && SemanticsActions.OnClick in node.config
        }?.config?.get(SemanticsActions.OnClick)?.action
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it), text) }
        else -> null
    }

    private fun click(text: String) {
        runUntil { windows().any { clickable(it, text) != null } }
        windows().firstNotNullOf { clickable(it, text) }.invoke()
    }

    @Test
    fun departureSelectsTheDepartureAirport() {
        // SA101 of the stand-in's data set (NFD to EVR), opened by its link.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://tracker.example/flight/hex/4CA1F2"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val map = host.childFragmentManager.primaryNavigationFragment as MapFragment
        runUntil { map.binding.mapView.mode != null }
        val globe = map.binding.mapView.findViewWithTag<MapView>("globe")
        globe.renderer.onSurfaceCreated(null, null)
        globe.renderer.onSurfaceChanged(null, 1080, 1920)
        runUntil {
            globe.renderer.onDrawFrame(null)
            map.mapViewModel.getSelectedMarker() is AircraftMarker
        }

        (map.markerSheet as HomeMarkerSheetManager).expand()
        click("More")
        click("Departure")
        runUntil { map.mapViewModel.getSelectedMarker() is AirportMarker }

        assertEquals("NFD", (map.mapViewModel.getSelectedMarker() as AirportMarker).airport.iata)
    }
}
