/*
 * Feeds ARViewModel two aircraft through the shared AircraftRegistry, one 20 km and one 90 km
 * north-east of the user. It waits for the view model's first list of markers in range, then
 * checks which aircraft survives and where ArPlacement puts it. The registry and
 * UserLocationManager.ORIGIN are process-wide, so both are set before the view model is built and
 * are reset in tearDown.
 */
package app.ar

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.aircraft.Aircraft
import app.aircraft.AircraftRegistry
import app.map2.UserLocationManager
import app.map5.AircraftMarker
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import geo.LatLng2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.math.atan2

@RunWith(RobolectricTestRunner::class)
class ARViewModelPlacementTest {
    private val user = LatLng(51.47, -0.45)

    /**
     * Puts an aircraft the given distance from the user on bearing 45° and registers it under hex.
     * The 32_808 field is its altitude in feet, about 10,000 m, as the elevation check at the end
     * converts it.
     */
    private fun aircraftNorthEast(hex: String, meters: Double) =
        SphericalUtil.computeOffset(user, meters, 45.0).let {
            AircraftRegistry.put(hex, AircraftMarker(
                Aircraft(hex, it.latitude, it.longitude, "CS$hex", "", 32_808, 45, 420, 0, 0, "1200", "", "G-$hex", "A320", "BAW", "A3", 1),
            ))
        }

    @After
    fun tearDown() {
        AircraftRegistry.markers().remove("4AR001")
        AircraftRegistry.markers().remove("4AR002")
        UserLocationManager.ORIGIN = LatLng(0.0, 0.0)
        // Idles the main looper so that nothing posted during the test runs into the next one.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aircraftNorthEastIsPlacedAtItsBearingAndOneBeyondTheRangeIsDropped() {
        UserLocationManager.ORIGIN = user
        aircraftNorthEast("4AR001", 20_000.0)
        aircraftNorthEast("4AR002", 90_000.0)
        val viewModel = ARViewModel(SettingsDataStoreManager(ApplicationProvider.getApplicationContext()))

        var shown: List<ARMarkerData>? = null
        val observer = androidx.lifecycle.Observer<List<ARMarkerData>> { shown = it }
        viewModel.allAircraftWithinRange.observeForever(observer)
        val deadline = System.currentTimeMillis() + 30_000
        // Robolectric's main looper moves only when idled, so the loop idles it every 10 ms until
        // the LiveData delivers or 30 s pass. If nothing arrives, shown!! below fails.
        while (shown == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        viewModel.allAircraftWithinRange.removeObserver(observer)

        // Only the aircraft inside the 48 280 m range is in view, placed where the maths puts it.
        val marker = shown!!.single()
        assertEquals("4AR001", marker.key)
        // place returns null for a target beyond the range, hence the !!.
        val placement = ArPlacement.place(LatLng2(user.latitude, user.longitude, 0.0), marker.positionCurrent, viewModel.range.value)!!
        assertEquals(45.0, placement.bearing, 0.01)
        assertEquals(20_000.0, placement.distance, 1.0)
        // The user's altitude is passed as 0 above, so the full 10,000 m counts: atan2(10,000,
        // 20,000) ≈ 26.57°.
        assertEquals(Math.toDegrees(atan2(32_808 / 3.28084, 20_000.0)), placement.elevation, 0.01)
    }
}
