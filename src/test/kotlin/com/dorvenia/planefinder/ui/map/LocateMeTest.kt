/*
 * Starts the app on the globe and waits for the map to set itself up. Then it grants fine
 * location, enables GPS in Robolectric's location shadow, simulates a fix at 50.9, -1.3 and taps
 * the locate-me button. The test passes when the view model's camera target lands within 0.01
 * degrees of that fix. The permission comes only after setup, so only the tap can read the
 * location.
 */
package com.dorvenia.planefinder.ui.map

import testing.drawUntil
import testing.globeOn
import testing.startGlobe
import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The locate-me button: with the location permission granted, a tap centres the map on the device's fix. */
@RunWith(RobolectricTestRunner::class)
class LocateMeTest {
    private val server = StandInServer.startForApp()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        server.stop()
        // Idling the main looper after the server stops runs the tasks this test left posted, so
        // they don't spill into the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun setUp() = globeOn(pollDue = false)

    @Test
    fun aTapCentresTheMapOnTheUser() {
        val (map, globe) = startGlobe()
        // The map is set up (it looks for the user's location only at its start) before the permission comes.
        var frames = 0
        // Because of &&, frames counts only frames drawn once the button has a listener. The wait
        // ends on the 41st such frame, which leaves the map's start behind it before the
        // permission is granted.
        drawUntil(globe) { map.binding.myLocationButton.hasOnClickListeners() && ++frames > 40 }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 50.9; longitude = -1.3; time = 1 })

        map.binding.myLocationButton.performClick()
        val target = { map.mapViewModel.currentCameraPosition.target }
        // Only the latitude ends the wait. The assertions below check both coordinates, so a
        // camera with the right latitude but the wrong longitude still fails.
        drawUntil(globe) { Math.abs(target().latitude - 50.9) < 0.01 }

        assertEquals(50.9, target().latitude, 0.01)
        assertEquals(-1.3, target().longitude, 0.01)
    }
}
