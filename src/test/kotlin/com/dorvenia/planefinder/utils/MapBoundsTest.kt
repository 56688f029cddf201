/*
 * Feeds computeBounds a visible rectangle in radians, a camera and a scale, then checks the
 * extended bounds in degrees. With scale 5 on a 51.3/12.2/48.7/7.9 view, each edge moves outward
 * to a multiple of 5: south 48.7→45, west 7.9→5, north 51.3→55 and east 12.2→15. The camera
 * position passes through unchanged. With scale 0 the corners come back as given.
 */
package com.dorvenia.planefinder.utils

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import geo.math.LatLonRect
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bounds the aircraft poll asks for: the visible area snapped outwards onto the zoom's grid. */
@RunWith(RobolectricTestRunner::class)
class MapBoundsTest {
    private val camera = CameraPosition(LatLng(50.0, 10.0), 6f, 0f, 0f)
    /**
     * LatLonRect takes north, east, south and west in radians, so the helper converts from
     * degrees; results are compared in degrees within 1e-9.
     */
    private fun rect(north: Double, east: Double, south: Double, west: Double) =
        LatLonRect(Math.toRadians(north), Math.toRadians(east), Math.toRadians(south), Math.toRadians(west))

    @Test
    fun visibleAreaIsSnappedOutwardsOntoTheGrid() {
        val state = MapBounds.computeBounds(rect(51.3, 12.2, 48.7, 7.9), camera, 5.0)

        val bounds = state.extendedBounds!!
        assertEquals(45.0, bounds.southwest.latitude, 1e-9)
        assertEquals(5.0, bounds.southwest.longitude, 1e-9)
        assertEquals(55.0, bounds.northeast.latitude, 1e-9)
        assertEquals(15.0, bounds.northeast.longitude, 1e-9)
        assertEquals(camera, state.position)
    }

    @Test
    fun scaleBelowOneKeepsTheVisibleCorners() {
        val bounds = MapBounds.computeBounds(rect(51.3, 12.2, 48.7, 7.9), camera, 0.0).extendedBounds!!

        assertEquals(48.7, bounds.southwest.latitude, 1e-9)
        assertEquals(7.9, bounds.southwest.longitude, 1e-9)
        assertEquals(51.3, bounds.northeast.latitude, 1e-9)
        assertEquals(12.2, bounds.northeast.longitude, 1e-9)
    }
}
