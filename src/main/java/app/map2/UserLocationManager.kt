package app.map2

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import app.map2.UserLocationTracker.Companion.observeLocationUpdates

/** The user's last known position on the map, for screens that are not the map. */
object UserLocationManager {
    /** The camera's fallback target when there is no location. */
    val ORIGIN: LatLng get() = UserLocationTracker.ORIGIN

    /** The latest fix the map's tracker received; null before the first one. */
    @Volatile
    var latestLatLng: LatLng? = null

    /** Follows [tracker]'s location updates with [observer] while the map's view lives. */
    fun observeLocationUpdates(tracker: UserLocationTracker, observer: (Location) -> Unit) {
        tracker.observeLocationUpdates(observer)
    }
}
