package app.ar

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import geo.LatLng2
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Where an aircraft is drawn in the sky around the user: its bearing from north (degrees,
 * clockwise), its distance over the ground (meters), its elevation above the horizon (degrees)
 * and the matching offset in the east-up-south frame the AR session's geospatial pose uses.
 */
data class ArPlacement(
    val bearing: Double,
    val distance: Double,
    val elevation: Double,
    val east: Double,
    val up: Double,
    val south: Double,
) {
    companion object {
        /**
         * Places the aircraft relative to the user, or returns null when it is farther away than
         * rangeMeters (the AR range setting), so it is dropped from the view. Altitudes are in
         * meters; a missing altitude counts as 0.
         */
        fun place(user: LatLng2, aircraft: LatLng2, rangeMeters: Int): ArPlacement? {
            val from = LatLng(user.latitude, user.longitude)
            val to = LatLng(aircraft.latitude, aircraft.longitude)
            val distance = SphericalUtil.computeDistanceBetween(from, to)
            if (distance > rangeMeters) return null
            // computeHeading answers in [-180, 180); the view works with [0, 360).
            val bearing = (SphericalUtil.computeHeading(from, to) + 360.0) % 360.0
            val up = (aircraft.altitude ?: 0.0) - (user.altitude ?: 0.0)
            val elevation = Math.toDegrees(atan2(up, distance))
            val radians = Math.toRadians(bearing)
            return ArPlacement(
                bearing = bearing,
                distance = distance,
                elevation = elevation,
                east = distance * sin(radians),
                up = up,
                south = -distance * cos(radians),
            )
        }
    }
}
