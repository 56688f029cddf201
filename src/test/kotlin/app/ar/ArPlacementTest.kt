/*
 * Checks ArPlacement.place for one aircraft 20 km north-east of a user standing at 25 m. It covers
 * the bearing, distance, elevation and east/south/up offsets, and checks that a range shorter than
 * the distance yields null.
 */
package app.ar

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import geo.LatLng2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.atan2

@RunWith(RobolectricTestRunner::class)
class ArPlacementTest {
    private val user = LatLng2(51.47, -0.45, 25.0)
    // 20 km north-east of the user at 10 000 m
    private val target = SphericalUtil.computeOffset(LatLng(user.latitude, user.longitude), 20_000.0, 45.0)
    private val aircraft = LatLng2(target.latitude, target.longitude, 10_000.0)

    @Test
    fun aircraftNorthEastIsPlacedAtItsBearingAndElevation() {
        val placement = ArPlacement.place(user, aircraft, 48280)!!

        assertEquals(45.0, placement.bearing, 0.01)
        assertEquals(20_000.0, placement.distance, 1.0)
        // The height difference is 10,000 − 25 = 9,975 m, so the elevation is atan2(9,975, 20,000)
        // ≈ 26.5°.
        assertEquals(Math.toDegrees(atan2(9_975.0, 20_000.0)), placement.elevation, 0.01)
        // North-east: east of the user and north of it (negative south), equally far each way.
        assertTrue(placement.east > 0 && placement.south < 0)
        // At 45° each component is about 20,000 / √2 ≈ 14,142 m.
        assertEquals(placement.east, -placement.south, 1.0)
        assertEquals(9_975.0, placement.up, 0.001)
    }

    @Test
    fun aircraftBeyondTheRangeIsDropped() {
        // 19,000 is under the 20 km distance, while the 48,280 used above includes it.
        assertNull(ArPlacement.place(user, aircraft, 19_000))
    }
}
