package app.map2

import com.google.android.gms.maps.model.LatLng

/** The user's last known position on the map, for screens that are not the map. */
object UserLocationManager {
    /** The camera's fallback target when there is no location: the first fix the map received. */
    var ORIGIN: LatLng = LatLng(0.0, 0.0)

    /** The latest fix the map's tracker received; null before the first one. */
    @Volatile
    var latestLatLng: LatLng? = null
}
