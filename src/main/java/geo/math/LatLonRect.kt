/*
 * Represents a latitude-longitude rectangle by its four edges in radians and precomputes its
 * corners in degrees. The factory takes the extremes of a coordinate array and chooses between raw
 * and [0, 2π)-shifted longitudes, so a set crossing the antimeridian gets the narrow span.
 * Equality and hashing compare the four edges by their exact double values.
 */
package geo.math

import geo.LatLng2

// Bounding Box class
class LatLonRect(val northRad: Double, val eastRad: Double, val southRad: Double, val westRad: Double) {

    /**
     * 57.29577951308232 is 180/π, so each corner is its edge pair converted from radians to
     * degrees.
     */
    val southWest: LatLng2 = LatLng2(southRad * 57.29577951308232, westRad * 57.29577951308232, null)
    val southEast: LatLng2 = LatLng2(southRad * 57.29577951308232, eastRad * 57.29577951308232, null)
    val northWest: LatLng2 = LatLng2(northRad * 57.29577951308232, westRad * 57.29577951308232, null)
    val northEast: LatLng2 = LatLng2(northRad * 57.29577951308232, eastRad * 57.29577951308232, null)

    companion object LatLonRectFactory {
        // Expects radians; an empty array returns north and east at -Double.MAX_VALUE and south
        // and west at Double.MAX_VALUE.
        fun fromCoordinates(coordinates: Array<LatLng2>): LatLonRect {

            var north = -Double.MAX_VALUE
            var east = -Double.MAX_VALUE
            var south = Double.MAX_VALUE
            var west = Double.MAX_VALUE

            var eastMax = -Double.MAX_VALUE
            var westMin = Double.MAX_VALUE

            for (coord in coordinates) {
                west = Math.min(west, coord.lng)
                east = Math.max(east, coord.lng)
                south = Math.min(south, coord.lat)
                north = Math.max(north, coord.lat)

                val normalizedLng = if (coord.lng >= 0) coord.lng else ((2.0 * Math.PI) + coord.lng)
                eastMax = Math.max(eastMax, normalizedLng)
                westMin = Math.min(westMin, normalizedLng)
            }

            // Use the longitudes shifted to [0, 2π) when they give the narrower span, e.g. across the dateline
            if (east - west > eastMax - westMin) {
                east = if (eastMax > Math.PI) eastMax - (2.0 * Math.PI) else eastMax
                west = if (westMin > Math.PI) westMin - (2.0 * Math.PI) else westMin
            }

            return LatLonRect(north, east, south, west)
        }

        /** The smallest rectangle holding the given points, given in degrees. */
        fun fromPoints(vararg points: LatLng2): LatLonRect =
            fromCoordinates(points.map { LatLng2(it.latitudeRadians, it.longitudeRadians) }.toTypedArray())
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is LatLonRect -> false
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, matching
        // Double.hashCode below.
        java.lang.Double.compare(northRad, other.northRad) != 0 -> false
        java.lang.Double.compare(eastRad, other.eastRad) != 0 -> false
        java.lang.Double.compare(southRad, other.southRad) != 0 -> false
        else -> java.lang.Double.compare(westRad, other.westRad) == 0
    }

    override fun hashCode(): Int {
        var result = northRad.hashCode()
        result *= 31
        result += eastRad.hashCode()
        result *= 31
        result += southRad.hashCode()
        result *= 31
        result += westRad.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("LatLonRect(northRad=")
        append(northRad)
        append(", eastRad=")
        append(eastRad)
        append(", southRad=")
        append(southRad)
        append(", westRad=")
        append(westRad)
        append(")")
    }


}
