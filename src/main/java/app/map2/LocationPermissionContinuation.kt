package app.map2

import app.aircraft.MapCallbackFunction
import com.dorvenia.planefinder.ui.map.MapFragment

public class LocationPermissionContinuation constructor(
    private val fragment: MapFragment,
) {
    public suspend fun run() {
        val settings = fragment.settings
        // User location is marked active before tracking is touched.
        settings.setUserLocationActive(active = true)
        val userLocation = fragment.userLocation
        // Null counts as off, so tracking is enabled unless the setting is exactly true.
        if (userLocation.viewModel.settings.getValue() != true) {
            userLocation.setLocationTracking(mapSettingUserLocation = true)
        }
        // The observer is added on every call, with callback id 1.
        userLocation.addInitialResultObserver(initialLocationTriggerFunction = MapCallbackFunction(callbackId =
                1, fragment = fragment))
    }
}
