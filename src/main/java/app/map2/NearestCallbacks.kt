package app.map2

import app.map5.MapMarker

/** Where the nearest-airport search (NearestAirportHandler) reports: the airport's marker, or a message. */
interface NearestAirportHost {
    /** [zoom] null keeps the map's zoom. */
    fun onFound(marker: MapMarker, zoom: Float?)
    fun onNotFound(message: Int)
}

/** Where the nearest-aircraft and Santa searches (NearestMarkerSelector, SelectSantaContinuation) report. */
interface NearestMarkerCallbacks {
    /** [zoom] null keeps the map's zoom. */
    fun onNearest(marker: MapMarker, zoom: Float?)
    fun onError(message: Int)
}
