package app.map5

import geo.LatLng2
import app.map4.CameraUpdate

class RoutePointsUpdater(
    private val locationSource: CameraUpdate,
    private val marker: AircraftMarker
) : ((MutableList<LatLng2>) -> Unit) {

    /**
     * Keeps index 0 as the current location and index 1 as the marker position. Points beyond
     * index 1 are left untouched, and an empty list gets both.
     */
    override fun invoke(points: MutableList<LatLng2>) {
        val newStart = no.e0_2.S(locationSource.location())
        val newEnd = marker.geoPoint
        if (points.isEmpty()) {
            points.addAll(0, no.t_2.h(arrayOf(newStart, newEnd)))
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
