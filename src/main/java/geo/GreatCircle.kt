package geo

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The arc between two coordinates on the globe's sphere, in metres (the central angle times
 * Projection.RADIUS): the width the camera fits a bounds update into.
 */
fun LatLng2.angleTo(other: LatLng2): Double {
    val dLat = other.latitudeRadians - latitudeRadians
    val dLng = other.longitudeRadians - longitudeRadians
    val h = sin(dLat / 2) * sin(dLat / 2) + cos(latitudeRadians) * cos(other.latitudeRadians) * sin(dLng / 2) * sin(dLng / 2)
    return 2 * asin(sqrt(h.coerceIn(0.0, 1.0))) * Projection.RADIUS
}

/** Great-circle distance in metres to [other], as [angleTo] measures it. */
fun LatLng2.distanceTo(other: LatLng2): Double = angleTo(other)
