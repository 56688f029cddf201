package listeners

import app.map5.AircraftMarker
import geo.LatLng2

/**
 * Edits a marker's line so the point at [index] sits on the marker: the direction line's far end
 * follows the aircraft. A shorter line gets the marker's point appended.
 */
class MarkerLineListener(
    private val index: Int,
    private val marker: AircraftMarker
) : ((MutableList<LatLng2>) -> Unit) {

    override fun invoke(points: MutableList<LatLng2>) {
        val point = marker.geoPoint
        if (index < points.size) {
            points[index] = point
        } else {
            points.add(point)
        }
    }
}
