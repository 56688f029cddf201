package geo

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

/**
 * Great-circle helpers on Google Maps coordinates: distances in metres, headings in degrees
 * clockwise from north.
 */
object GeoUtils {

    fun distance(from: LatLng, to: LatLng): Double = SphericalUtil.computeDistanceBetween(from, to)

    fun distanceBetween(from: LatLng, to: LatLng): Double = distance(from, to)

    /**
     * The point at [fraction] of the way along the great circle from [from] to [to].
     */
    fun interpolate(from: LatLng, to: LatLng, fraction: Double): LatLng = SphericalUtil.interpolate(from, to, fraction)

    /**
     * The initial heading from [from] to [to], in [-180, 180).
     */
    fun computeHeading(from: LatLng, to: LatLng): Double = SphericalUtil.computeHeading(from, to)

    /**
     * The same heading as [computeHeading], in [0, 360).
     */
    fun bearing(from: LatLng, to: LatLng): Double = (computeHeading(from, to) + 360.0) % 360.0
}
