package app.map2

import com.dorvenia.planefinder.ui.map.MapFragment

public class LocationPermissionContinuation constructor(
    private val fragment: MapFragment,
) {
    public suspend fun run() {
        val settings = fragment.settings
        // User location is marked active before tracking is touched.
        settings.setUserLocationActive(true)
        val userLocation = fragment.userLocation
        // Tracking is switched on unless the map already waits for a fix.
        if (userLocation.viewModel.loading.value != true) {
            userLocation.setLocationTracking(true)
        }
        // The observer is added on every call; its first fix centres the map on the user.
        userLocation.addInitialResultObserver(LocationOrAlertHandler(0, fragment))
    }
}
