package geo

import app.map.TileCoord
import geo.math.Rect2
import geo.math.Vector2
import geo.math.Vector3
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.sin

/**
 * The globe's projections. World space is a sphere of [RADIUS] metres centred at the origin with
 * the north pole on +y and latitude 0, longitude 0 on +z (east is +x), the frame CameraController
 * rotates the camera in. Tiles are Web Mercator squares in metres, row 0 at the top (north).
 */
class Projection {

    /** World position of a coordinate in degrees, at its altitude (metres, none = the surface). */
    fun toCartesian(coordinate: LatLng2): Vector3 {
        val lat = Math.toRadians(coordinate.latitude)
        val lng = Math.toRadians(coordinate.longitude)
        val r = RADIUS + (coordinate.altitude ?: 0.0)
        return Vector3(r * cos(lat) * sin(lng), r * sin(lat), r * cos(lat) * cos(lng))
    }

    /**
     * World position on the surface of a Web Mercator point given as (x, -y) in metres, the way the
     * tiles hold their corners (y grows southwards).
     */
    fun toCartesian(mercator: Vector2): Vector3 = toCartesian(
        LatLng2(Math.toDegrees(2 * atan(exp(-mercator.y / RADIUS)) - PI / 2), mercator.x / HALF_WORLD * 180.0, null)
    )

    fun project(coordinate: LatLng2): Vector3 = toCartesian(coordinate)

    /** The coordinate of a world position; its altitude is the height above the sphere. */
    fun toLatLng(position: Vector3): LatLng2 {
        val r = position.length()
        if (r == 0.0) return LatLng2(0.0, 0.0, -RADIUS)
        return LatLng2(
            Math.toDegrees(asin((position.y / r).coerceIn(-1.0, 1.0))),
            Math.toDegrees(atan2(position.x, position.z)),
            r - RADIUS
        )
    }

    /** Web Mercator bounds in metres of a tile: 2^z tiles a side, x from the west, y from the north. */
    fun tileBounds(coord: TileCoord): Rect2 {
        val size = 2 * HALF_WORLD / (1 shl coord.z)
        val minX = -HALF_WORLD + coord.x * size
        val maxY = HALF_WORLD - coord.y * size
        return Rect2(Vector2(minX, maxY - size), Vector2(size, size))
    }

    companion object {
        const val RADIUS = 6378137.0

        /** Half the Web Mercator world width in metres (π · RADIUS). */
        const val HALF_WORLD = 2.0037508342789244E7
    }
}

/** The world position of a map point, for code running with the projection as receiver. */
fun Projection.projectCoordinate(coordinate: LatLng2): Vector3 = toCartesian(coordinate)
