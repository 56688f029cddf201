/*
 * Puts four aircraft markers into the shared AircraftRegistry: BAW and EZY, each at high and low
 * altitude. It saves filters and a session, starts MarkerFilterController on a background scope
 * and polls the markers until they reach an expected pattern. drawn() reduces each marker to one
 * letter, so a whole state compares as one string. The second test checks that switching off the
 * gliders layer hides a glider when no filters exist. Teardown cancels the scope and removes the
 * markers from the shared registry.
 */
package app.filters2

import androidx.test.core.app.ApplicationProvider
import app.aircraft.Aircraft
import app.aircraft.AircraftRegistry
import app.auth.Feature
import app.auth.SessionDataStoreManager
import app.map5.AircraftMarker
import com.dorvenia.planefinder.api.models.SessionPayload
import com.dorvenia.planefinder.data.filters.models.Filter
import com.dorvenia.planefinder.data.filters.models.FilterAirlineRule
import com.dorvenia.planefinder.data.filters.models.FilterAltitudeRule
import com.dorvenia.planefinder.data.filters.models.FilterRangeValue
import com.dorvenia.planefinder.data.filters.models.MarkerTintColor
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.data.settings.mapShowGliders
import filter.matcher.FilterBehaviour
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.settingsWritten

/** The map shows, hides and tints markers by the active stored filters, and only for a session with FILTERS. */
@RunWith(RobolectricTestRunner::class)
class MarkerFilterControllerTest {
    private val app = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * The controller works off the test thread, so results are polled with sleeps instead of read
     * straight away.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    private val markers = listOf(
        marker("400001", "BAW", 35_000), marker("400002", "BAW", 5_000),
        marker("400003", "EZY", 31_000), marker("400004", "EZY", 5_000),
    )

    /**
     * Each marker is registered under its hex, the key that tearDown uses to remove it again.
     */
    private fun marker(hex: String, airline: String, altitude: Long) = AircraftMarker(
        Aircraft(hex, 51.5, -0.1, "CS$hex", "", altitude, 90, 420, 0, 0, "1200", "", "G-$hex", "A320", airline, "A3", 1),
    ).also { AircraftRegistry.put(hex, it) }

    /** Each marker as the map draws it: H hidden, R tinted red, V plain visible. */
    private fun drawn() = markers.joinToString(" ") {
        // Hidden is checked first, so a hidden marker reads H whatever its tint.
        when {
            it.visibility == MarkerVisibility.Hidden -> "H"
            it.tintColor == MarkerTintColor.Red -> "R"
            else -> "V"
        }
    }

    /**
     * Polls up to 100 times at 50 ms, about 5 s, and returns the last state on timeout, so a
     * failing assert shows the actual pattern.
     */
    private fun awaitDrawn(expected: String): String {
        repeat(100) { if (drawn() == expected) return expected; Thread.sleep(50) }
        return drawn()
    }

    private fun signIn(permissions: List<Int>) = runBlocking {
        SessionDataStoreManager.getInstance(app).setAuthenticationSession(
            SessionPayload(1, "token", "user-1", null, null, null, null, null, null, permissions, "android-email"),
        )
    }

    @After
    fun tearDown() {
        scope.cancel()
        markers.forEach { AircraftRegistry.markers().remove(it.aircraft.icaoHex) }
    }

    @Test
    fun activeFiltersHideAndTintMarkersOnlyForASessionWithFilters() {
        runBlocking {
            // Worked through the markers: BAW at 35,000 ft passes "BA only" and is high, so R; BAW
            // at 5,000 ft gives V; EZY at 31,000 ft fails "BA only" but is tinted, so R; EZY at
            // 5,000 ft gives H.
            FiltersDataStoreManager(app).saveFilters(listOf(
                Filter(title = "BA only", airlineRule = FilterAirlineRule(listOf("BAW"))),
                Filter(title = "High", behaviour = FilterBehaviour.Tint, tintColor = MarkerTintColor.Red,
                    altitudeRule = FilterAltitudeRule(listOf(FilterRangeValue(minValue = 30_000.0, maxValue = null)))),
                Filter(title = "Off", active = false, airlineRule = FilterAirlineRule(listOf("EZY"))),
            ))
        }
        // The session carries only the FILTERS permission value.
        signIn(listOf(Feature.FILTERS.value))
        MarkerFilterController(scope)

        // BA aircraft stay, high ones are tinted (a tinted marker is never hidden); the inactive filter counts for nothing.
        assertEquals("R V R H", awaitDrawn("R V R H"))

        // A session without FILTERS must undo both hiding and tinting, so all four markers return
        // to V.
        signIn(emptyList())
        assertEquals("V V V V", awaitDrawn("V V V V"))
    }

    @Test
    fun aSwitchedOffMapLayerHidesItsAircraftEvenWithoutFilters() {
        // Kept out of markers, so drawn() still covers only the four airline markers.
        val glider = AircraftMarker(
            Aircraft("40621D", 51.4, -0.7, "XTGLD", "", 3_500, 190, 60, 0, 0, "2200", "", "XT-GLD", "GLID", "", "B1", 5),
        ).also { AircraftRegistry.put("40621D", it) }
        runBlocking {
            // With an empty filter list, only the layer setting can hide the glider.
            FiltersDataStoreManager(app).saveFilters(emptyList())
            SettingsDataStoreManager(app).putSetting(SettingsDataStoreManager.mapShowGliders, false)
        }
        // The session has no FILTERS permission, yet the layer setting still applies.
        signIn(emptyList())
        MarkerFilterController(scope)

        // Waits up to about 5 s; the assert below fails if the glider never became hidden.
        for (i in 0 until 100) { if (glider.visibility == MarkerVisibility.Hidden) break; Thread.sleep(50) }
        // Cleanup and the setting reset run before the asserts, so they still happen if an assert
        // fails.
        AircraftRegistry.markers().remove("40621D")
        settingsWritten { SettingsDataStoreManager(app).putSetting(SettingsDataStoreManager.mapShowGliders, true) }
        assertEquals(MarkerVisibility.Hidden, glider.visibility)
        // The four airline markers stay plain, so the gliders setting hid only the glider.
        assertEquals("V V V V", drawn())
    }
}
