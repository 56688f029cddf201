/*
 * Holds one recorded or estimated path point, whose map colour depends on whether it is estimated.
 */
package flightpath

import com.google.android.gms.maps.model.LatLng
import app.map4.MapType

data class PolylinePoint(
    val coordinate: LatLng,
    val altitude: Long,
    val speed: Long,
    val heading: Long,
    val timestamp: Double,
    val squawk: String? = null,
    val estimated: Boolean = false,
    val pathColor: Int? = null,
    val graphColor: Int? = null
) {
    /**
     * Computed once from coordinate and altitude when the point is built.
     */
    val point = coordinate.toLatLng2(altitude)

    companion object {
        // Copies every field but forces estimated to true and replaces graphColor.
        fun withGraphColor(point: PolylinePoint, graphColor: Int?): PolylinePoint {
            return PolylinePoint(
                point.coordinate,
                point.altitude,
                point.speed,
                point.heading,
                point.timestamp,
                point.squawk,
                true,
                point.pathColor,
                graphColor
            )
        }
    }

    /**
     * Estimated points take the shared map-mode colour; real points use pathColor, or 0 when it is
     * null.
     */
    fun colorForMode(mode: MapType): Int =
        if (estimated) {
            FlightPaths.colorForMode(mode = mode)
        } else pathColor ?: 0
}
