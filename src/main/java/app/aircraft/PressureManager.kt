/*
 * Adjusts coordinate altitudes with a global pressure grid and refetches that grid when the UTC
 * hour changes. transform finds the grid cell under a coordinate in the shared companion
 * pressureMap and shifts altitudes at or below 3048 m. clear compares the current hour with
 * lastFetchHour and, if no fetch is running, loads a PNG through Coil whose red channel encodes
 * hPa. Decoded results reach the GL thread through view.queueEvent.
 */
package app.aircraft

import android.opengl.GLSurfaceView
import android.util.Log
import app.http.ApiEndpoints
import geo.LatLng2
import app.map.TileProcessor
import kotlin.math.floor
import coil3.network.httpHeaders
import coil3.request.allowConversionToBitmap
import coil3.request.allowHardware
import coil3.toBitmap
import kotlin.math.pow
import kotlin.math.round

class PressureManager(val view: GLSurfaceView) : TileProcessor {
    /**
     * Set when a request starts and cleared by onError on the GL thread; while it is true, clear
     * starts no new fetch.
     */
    var fetching = false

    override fun transform(coordinate: LatLng2): LatLng2 {
        // Without a loaded grid or an altitude, the coordinate passes through unchanged.
        val pressureMap = pressureMap ?: return coordinate
        val altitudeMeters = coordinate.altitude ?: return coordinate
        if (altitudeMeters > 3048) return coordinate

        val lon = (coordinate.longitude + 180.0) / 360.0
        // Longitude -180..180 maps to columns 0..width, so width 360 and longitude 0 give column
        // 180; longitude 180 gives width and is clamped below.
        val px = floor(lon * pressureMap.width.toFloat()).toInt()

        // Rows run north to south: latitude 90 gives row 0, and latitude -90 gives height, which
        // is clamped to height-1.
        val lat = pressureMap.height.toFloat() - (coordinate.latitude + 90.0) / 180.0 * pressureMap.height.toFloat()
        val py = floor(lat).toInt()

        val xi = px.coerceIn(0 until pressureMap.width)
        val yi = py.coerceIn(0 until pressureMap.height)

        // Row-major index, matching the y-outer, x-inner fill order in onSuccess.
        val pressureHpa = pressureMap.data[yi * pressureMap.width + xi]
        // Pressure altitude in feet relative to the standard atmosphere
        val heightAboveStdFeet =
            round((1 - (pressureHpa / 1013.25).pow(0.190284)) * -1.0 * 145366.45)

        return LatLng2(
            coordinate.latitude,
            coordinate.longitude,
            altitudeMeters + heightAboveStdFeet * 0.3048
        )
    }

    override fun clear() {
        val epochSecondUtc =
            floor(System.currentTimeMillis() / 1000.0 / 3600.0) * 3600.0
        if (lastFetchHour != epochSecondUtc.toInt() && !fetching) {
            fetching = true
            val url =
                ApiEndpoints.url("https://weather-android.flightmaps.example/v1/image?name=pressure-hpa&ts=${epochSecondUtc.toInt()}&v=1")
            val imageLoader = coil3.SingletonImageLoader.get(view.context)
            val request = coil3.request.ImageRequest.Builder(view.context).apply {
                httpHeaders(coil3.network.NetworkHeaders.Builder().apply { set("Accept", "image/png") }.build())
                data(url)
                allowConversionToBitmap(true)
                // Hardware bitmaps cannot be read with getPixel, so the per-pixel loop below needs
                // a software bitmap.
                allowHardware(false)
                target(object : coil3.target.Target {
                    override fun onError(error: coil3.Image?) {
                        view.queueEvent {
                            fetching = false
                        }
                    }

                    override fun onStart(placeholder: coil3.Image?) {
                    }

                    override fun onSuccess(image: coil3.Image) {
                        val bitmap = image.toBitmap()
                        val pressureMap = FloatArray(bitmap.height * bitmap.width)
                        var i = 0
                        for (y in 0 until bitmap.height) {
                            for (x in 0 until bitmap.width) {
                                // Red channel holds the pressure offset above 850 hPa
                                pressureMap[i] =
                                    round(((bitmap.getPixel(x, y) shr 16) and 0xff) / 255.0f * 255.0f + 850.0f)
                                i++
                            }
                        }
                        // The bitmap, the lookup array, the fetch hour and this manager are packed
                        // into a MapTopBar that runs on the GL thread.
                        view.queueEvent(
                            MapTopBar(
                                pressureData = bitmap,
                                pressureDataLookup = pressureMap,
                                fetchHour = epochSecondUtc.toInt(),
                                pressureManager = this@PressureManager
                            )
                        )
                    }
                })
            }.build()

            Log.d("PressureManager", "Fetching pressure data $url (timestamp=${epochSecondUtc.toInt()})")
            imageLoader.enqueue(request)
        }


    }

    companion object {
        /**
         * Shared across instances. transform reads pressureMap, and clear compares lastFetchHour,
         * which starts at 0 so the first idle clear fetches.
         */
        var pressureMap: PressureMap? = null
        var lastFetchHour = 0
    }
}
