package geo

import kotlin.math.pow
import kotlin.math.roundToLong

/**
 * A position in degrees with an optional altitude in metres, used by the map engine, the globe and
 * the camera.
 */
data class LatLng2(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double? = null,
) {
    val lat: Double get() = latitude

    val lng: Double get() = longitude

    val latitudeRadians: Double get() = Math.toRadians(latitude)

    val longitudeRadians: Double get() = Math.toRadians(longitude)

    companion object {
        /**
         * Rounds latitude and longitude to the given number of decimals and drops the altitude, so
         * nearby positions share one key.
         */
        @JvmStatic
        fun reduced(location: LatLng2, decimals: Int): LatLng2 {
            val factor = 10.0.pow(decimals)
            return LatLng2(
                (location.latitude * factor).roundToLong() / factor,
                (location.longitude * factor).roundToLong() / factor,
                null
            )
        }
    }
}
