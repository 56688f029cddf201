/*
 * Receives each location update, calls onFirstLocation only for the first fix, then sends every
 * location to the tracker and stores it as the shared ORIGIN.
 */
package app.map2

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.Ref

class LocationUpdateListener(
    val firstFix: Ref.BooleanRef,
    val onFirstLocation: (Location) -> Unit,
    val mapHolder: UserLocationTracker,
) : (Location) -> Unit {
    override fun invoke(location: Location) {
        if (firstFix.element) {
            onFirstLocation(location)
            // The flag is cleared after the call, so later updates skip onFirstLocation. Because
            // it is a Ref, whoever created this listener sees the change.
            firstFix.element = false
        }
        mapHolder.updateLocation(location)
        UserLocationTracker.ORIGIN = LatLng(location.latitude, location.longitude)
    }
}
