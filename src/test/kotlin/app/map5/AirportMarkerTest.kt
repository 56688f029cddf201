package app.map5

import android.os.Looper
import app.airport.Airport
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An airport on the map: with labels on, its label draws the code and name over the label image. */
@RunWith(RobolectricTestRunner::class)
class AirportMarkerTest {
    @After
    fun drainMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun anEnabledLabelGetsItsImage() {
        val marker = AirportMarker(Airport.Sydney).apply { labelEnabled = true }
        marker.updateLabel()
        assertNotNull(marker.label!!.icon)
    }
}
