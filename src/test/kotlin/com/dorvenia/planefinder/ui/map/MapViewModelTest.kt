package com.dorvenia.planefinder.ui.map

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.aircraft.Aircraft
import app.aircraft.AircraftManager
import app.aircraft.AircraftRegistry
import app.map5.AircraftMarker
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import testing.HostDescriptorFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home map's view model: a marker the user picks becomes the selected aircraft, and closing the sheet drops it. */
@RunWith(RobolectricTestRunner::class)
class MapViewModelTest {
    private val aircraft = Aircraft(
        "40621A", 51.13, 1.31, "SAB202", "SA202", 35_000, 90, 450, 0, 0,
        "1234", "SBY-TRW", "XT-SAB", "B738", "SAB", "", 0,
    )

    @After
    fun forget() {
        AircraftRegistry.markers().remove("40621A")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPickedAircraftIsSelectedAndFollowedUntilTheSelectionIsCleared() {
        val viewModel = MapViewModel(ApplicationProvider.getApplicationContext<Application>(), SavedStateHandle())
        val marker = AircraftMarker(aircraft)
        // Selection redraws the marker's icon with the Maps SDK's descriptor factory, which Play services sets up on a device.
        BitmapDescriptorFactory.zza(HostDescriptorFactory)

        viewModel.selectMarker(marker)
        assertSame(marker, viewModel.getSelectedMarker())
        assertTrue(marker.small)
        assertSame(aircraft, AircraftManager.selectedAircraft.value)
        // The registry hands this very marker to later marker rebuilds.
        assertSame(marker, AircraftRegistry.find("40621A"))

        viewModel.followAircraft.value = true
        viewModel.selectMarker(null)
        assertNull(viewModel.getSelectedMarker())
        assertFalse(marker.small)
        assertNull(AircraftManager.selectedAircraft.value)
        assertEquals(false, viewModel.followAircraft.value)
    }
}
