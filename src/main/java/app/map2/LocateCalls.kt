package app.map2

import android.location.Location
import com.dorvenia.planefinder.ui.map.MapFragment
import com.google.android.gms.maps.model.LatLng

// What the locate-me button (LocateButtonListener) and its location handlers call on the map.

/** A camera move of the locate-me button, to the user's last known fix. */
sealed class LocateCameraMove(val fragment: MapFragment) {
    val location: Location? get() = fragment.userLocation.viewModel.locationSource.value
    abstract fun move(location: Location)
}

/** The camera is already near the user: the map's locate view (zoom 10, the globe tilted) on the fix. */
class CenterOnUser(fragment: MapFragment) : LocateCameraMove(fragment) {
    override fun move(location: Location) = fragment.centerOnLocation(location, true)
}

/** The camera is elsewhere: it goes to the fix, keeping the zoom the map has. */
class SavedCentre(fragment: MapFragment) : LocateCameraMove(fragment) {
    override fun move(location: Location) = fragment.moveCamera(
        LatLng(location.latitude, location.longitude),
        fragment.mapViewModel.currentCameraPosition.zoom,
        true,
        null
    )
}

fun animateCamera(move: LocateCameraMove) {
    move.location?.let { move.move(it) }
}

/** A fix the map already had (the re-centre tap): the user's marker follows it. */
fun MapFragment.handleNewLocation(location: Location, fromSavedLocation: Boolean) {
    userLocation.updateLocation(location)
}

/** The locate-me tap with the permission held: tracking on, the first fix centres the map. */
suspend fun MapFragment.getLastKnownLocationAndObserveUpdates() = LocationPermissionContinuation(this).run()

/** The first fix after the locate-me tap. */
fun MapFragment.onLocationReceived(location: Location, animate: Boolean) = centerOnLocation(location, animate)
