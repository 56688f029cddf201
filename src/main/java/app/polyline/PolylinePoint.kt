/*
 * One point fed to both layers: position, its encoded projection, four-float colour.
 */
package app.polyline

import geo.LatLng2
import geo.math.EncodedVector3

data class PolylinePoint(
    val position: LatLng2,
    val encodedPosition: EncodedVector3,
    val color: FloatArray,
)
