package app.compose

import app.airport.Airport
import app.camera.CameraUpdate
import com.dorvenia.planefinder.ui.map.MapViewModel

/**
 * Moves the map camera to the position of the given airport.
 */
class MapLocationHandler(
    private val viewModel: MapViewModel
) : (Airport) -> Unit {
    /**
     * The class implements the airport function type, so it can be passed wherever an airport
     * callback is expected.
     */
    override fun invoke(it: Airport) {
        viewModel.emitCameraUpdate(
            CameraUpdate.ZoomUpdate(it.lat, it.lon, null)
        )
    }

}
