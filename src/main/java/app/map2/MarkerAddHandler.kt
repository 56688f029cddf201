/*
 * Attaches each new marker to the map first, then records it under its markerId in the owner's
 * view model.
 */
package app.map2

import app.map4.MapController
import app.map5.MapMarker
import com.dorvenia.planefinder.ui.map.MapFrameController

class MarkerAddHandler(
    private val googleMap: MapController,
    private val owner: MapFrameController,
) : (MapMarker) -> Unit {

    override fun invoke(marker: MapMarker) {
        marker.attach(googleMap)
        owner.viewModel.previousMarkerIds[marker.markerId] = marker
    }
}
