package app.aircraft

import android.graphics.Bitmap
import android.graphics.Color
import android.opengl.GLSurfaceView
import geo.LatLng2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.math.pow
import kotlin.math.round

/**
 * The 3D map lifts low aircraft by the local pressure altitude, read from the hourly pressure
 * image once it is handed to the GL thread. (The fetch itself goes through coil, whose disk cache
 * needs kotlinx-coroutines 1.9 at run time; the build has 1.8.1.)
 */
@RunWith(RobolectricTestRunner::class)
class PressureManagerTest {
    @Test
    fun loadedPressureMapLiftsLowPositionsOnly() {
        val manager = PressureManager(GLSurfaceView(RuntimeEnvironment.getApplication()))
        manager.fetching = true
        // a 4 x 2 image: 1003 hPa everywhere
        val lookup = FloatArray(8) { 1003f }
        MapTopBar(Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }, lookup, 7, manager).run()
        assertFalse(manager.fetching)
        assertEquals(7, PressureManager.lastFetchHour)

        val offsetFeet = round((1 - (1003 / 1013.25).pow(0.190284)) * -1.0 * 145366.45)
        assertEquals(-281.0, offsetFeet, 1.0)
        assertEquals(1000.0 + offsetFeet * 0.3048, manager.transform(LatLng2(51.5, -0.1, 1000.0)).altitude!!, 0.001)
        // above 10,000 ft (3048 m), or without an altitude, nothing changes
        assertEquals(4000.0, manager.transform(LatLng2(51.5, -0.1, 4000.0)).altitude!!, 0.0)
        assertEquals(null, manager.transform(LatLng2(-90.0, 180.0)).altitude)
    }
}
