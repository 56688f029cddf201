package app.camera

import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.pow

/**
 * Converts between a 2D map zoom level and the altitude the globe camera flies at to show the same
 * ground: each zoom step halves the altitude, and the ground a zoom level covers shrinks with the
 * cosine of the latitude.
 */
object ZoomAltitude {
    /** Altitude in metres at zoom 0 over the equator. */
    const val ZOOM_0_ALTITUDE = 35_200_000.0

    fun altitudeForZoom(zoom: Float, latitude: Double): Double =
        ZOOM_0_ALTITUDE * latitudeScale(latitude) / 2.0.pow(zoom.toDouble())

    fun zoomForAltitude(altitude: Double, latitude: Double): Float =
        (ln(ZOOM_0_ALTITUDE * latitudeScale(latitude) / altitude) / ln(2.0)).toFloat()

    private fun latitudeScale(latitude: Double): Double = cos(Math.toRadians(latitude)).coerceAtLeast(0.01)
}
