package app.aircraft

import android.graphics.Bitmap

/**
 * Run on the map's GL thread once a pressure image has loaded: stores its lookup as the shared
 * pressure map (read by PressureManager.transform) with the hour it was fetched for, and ends the
 * fetch.
 */
class MapTopBar(
    private val pressureData: Bitmap,
    private val pressureDataLookup: FloatArray,
    private val fetchHour: Int,
    private val pressureManager: PressureManager,
) : Runnable {
    override fun run() {
        PressureManager.pressureMap = PressureMap(pressureData.width, pressureData.height, pressureDataLookup)
        PressureManager.lastFetchHour = fetchHour
        pressureManager.fetching = false
    }
}
