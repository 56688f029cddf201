package app.map2

import android.location.Location
import app.map2.UserLocationTracker.Companion.observeLocationUpdates

/** Follows [tracker]'s location updates with [observer] while the map's view lives. */
fun UserLocationManager.observeLocationUpdates(tracker: UserLocationTracker, observer: (Location) -> Unit) {
    tracker.observeLocationUpdates(observer)
}
