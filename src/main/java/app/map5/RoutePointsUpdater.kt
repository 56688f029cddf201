/*
 * Keeps the first two points of a route list as a segment from the polyline's last point to the
 * aircraft's current geoPoint. Both points are created when the list is empty; later entries are
 * left untouched.
 */
package app.map5

import geo.LatLng2
import app.map4.MapPolyline

class RoutePointsUpdater(
    private val locationSource: MapPolyline,
    private val marker: AircraftMarker
) : ((MutableList<LatLng2>) -> Unit) {

    override fun invoke(points: MutableList<LatLng2>) {
        // last() throws when the polyline has no points.
        val newStart = locationSource.getPoints().last()
        val newEnd = marker.geoPoint
        if (points.isEmpty()) {
            points.addAll(0, listOf(newStart, newEnd))
        } else {

            if (points[0] != newStart) {
                points[0] = newStart
            }

            if (points.size > 1) {
                points[1] = newEnd
            } else {
                points.add(newEnd)
            }
        }
    }
}
