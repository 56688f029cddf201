/*
 * Centers the map when a location request completes. It uses the real location if there is one,
 * then the fallback coordinates. With neither, it restores the saved camera. After either kind of
 * centering, the controller's camera state is copied into the view model.
 */
package app.map2

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.dorvenia.planefinder.ui.map.MapFragment

class MapLocationCallback(
    val fragment: MapFragment,
    val fallbackLatLng: LatLng?
) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        fragment.apply {
            if (location != null) {
                centerOnLocation(location, false)
                mapViewModel.applyCameraState(mapController.state)
            } else if (fallbackLatLng != null) {
                // Wraps the fallback coordinates in a Location so the same centering call serves
                // both cases. Only latitude and longitude are set.
                val fallbackLocation = Location("").apply {
                    latitude = fallbackLatLng.latitude
                    longitude = fallbackLatLng.longitude
                }
                centerOnLocation(fallbackLocation, false)
                mapViewModel.applyCameraState(mapController.state)
            } else {
                restoreCamera()
            }
        }
    }
}
