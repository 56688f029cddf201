/*
 * Checks Projection between geographic coordinates and its world space. A point with altitude must
 * survive a round trip, and the corners of one zoom-2 tile must map back to that tile's longitude
 * and latitude edges.
 */
package geo

import app.map.TileCoord
import geo.math.Vector2
import org.junit.Assert.assertEquals
import org.junit.Test

class ProjectionTest {
    private val projection = Projection()

    @Test
    fun coordinateRoundTripsThroughWorldSpace() {
        val place = LatLng2(51.47, -0.4543, 11_000.0)
        val back = projection.toLatLng(projection.toCartesian(place))

        assertEquals(place.latitude, back.latitude, 1e-9)
        assertEquals(place.longitude, back.longitude, 1e-9)
        // Altitude is held to 1e-6, a looser tolerance than the 1e-9 used for the angles.
        assertEquals(11_000.0, back.altitude!!, 1e-6)
    }

    @Test
    fun tileCornersLieOnTheTileEdges() {
        // Zoom 2 has 4 x 4 tiles: (1, 1) spans longitudes -90..0 and latitudes 0..66.51.
        val bounds = projection.tileBounds(TileCoord(1, 1, 2))
        // The corners are built from minX and -maxY, and the second is offset by the tile's size
        // on both axes, so the two points are diagonally opposite.
        val topLeft = projection.toLatLng(projection.toCartesian(Vector2(bounds.minX(), -bounds.maxY())))
        val bottomRight = projection.toLatLng(
            projection.toCartesian(Vector2(bounds.minX() + bounds.size.x, -bounds.maxY() + bounds.size.y))
        )

        assertEquals(-90.0, topLeft.longitude, 1e-9)
        // The top edge of a tile one row above the equator at zoom 2.
        assertEquals(66.51326044311186, topLeft.latitude, 1e-9)
        assertEquals(0.0, bottomRight.longitude, 1e-9)
        assertEquals(0.0, bottomRight.latitude, 1e-9)
    }
}
