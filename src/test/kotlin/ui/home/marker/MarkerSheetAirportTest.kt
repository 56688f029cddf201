package ui.home.marker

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
import app.map5.AircraftMarker
import app.map5.AirportMarker
import androidx.navigation.fragment.findNavController
import com.dorvenia.planefinder.R
import airportoverview.AirportOverviewArgs
import com.dorvenia.planefinder.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.dorvenia.planefinder.ui.MainActivity
import androidx.lifecycle.Observer
import app.aircraft.AircraftManager
import org.junit.Assert.assertTrue
import testing.composedNodes
import testing.drawUntil
import testing.globeOn
import testing.runUntil
import testing.startGlobe
import testing.windows

/**
 * The marker sheet's aircraft detail: its More menu's Departure selects the flight's departure airport on the map, whose preview
 * opens its overview; its live status and chart keep the whole flight path as the path is loaded again.
 */
@RunWith(RobolectricTestRunner::class)
class MarkerSheetAirportTest {
    private val server = StandInServer.startForApp()

    @Before
    fun setUp() = globeOn()

    private var started: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        // The activity is closed, as a link's new task closes it, so its map takes no more updates.
        started?.pause()?.stop()?.destroy()
        server.stop()
        shadowOf(Looper.getMainLooper()).idle()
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

    /** SA101 of the stand-in's data set (NFD to EVR), opened by its link, its sheet expanded. */
    private fun openSA101() = startGlobe(Intent(Intent.ACTION_VIEW, Uri.parse("https://tracker.example/flight/hex/4CA1F2"))) { started = it }.also { (map, globe) ->
        drawUntil(globe) { map.mapViewModel.getSelectedMarker() is AircraftMarker }
        (map.markerSheet as HomeMarkerSheetManager).expand()
    }

    @Test
    fun departureSelectsTheDepartureAirport() {
        val (map, _) = openSA101()
        click("More")
        click("Departure")
        runUntil { map.mapViewModel.getSelectedMarker() is AirportMarker }

        assertEquals("NFD", (map.mapViewModel.getSelectedMarker() as AirportMarker).airport.iata)

        // The airport's preview opens its full-screen overview.
        click("Northfield, Testland")
        runUntil { map.findNavController().currentDestination?.id == R.id.airportOverviewScreen }
        assertEquals(R.id.airportOverviewScreen, map.findNavController().currentDestination?.id)
        assertEquals("NFD", AirportOverviewArgs.fromBundle(map.findNavController().currentBackStackEntry!!.arguments!!).airportCode)
    }

    @Test
    fun theDetailsKeepTheWholePathAsItIsLoadedAgain() {
        // The server's path of SA101 begins half an hour ago.
        val (map, globe) = openSA101()

        // The path is loaded again with each newer position the map's polls bring: three times after the first.
        var loads = 0
        val counter = Observer<List<*>> { loads++ }
        AircraftManager.flightPaths.observeForever(counter)
        repeat(4) { n -> repeat(3) { drawUntil(globe) { loads > n } } }
        AircraftManager.flightPaths.removeObserver(counter)
        assertTrue(loads >= 4)

        // The chart has every point of the half hour, and the live status counts from the first one.
        assertTrue(AircraftManager.flightPaths.value!!.size > 25)
        val live = { composedNodes(map.requireView()).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }.filter { it.startsWith("Live for ") } }
        runUntil { live().isNotEmpty() }
        assertTrue(live().toString(), live().any { Regex("Live for (29|3[0-2])m").matches(it) })
    }
}
