/*
 * Attaches an aircraft marker to the map when it reports needsAttach, then records it in the view
 * model's previousMarkerIds under its key. Markers that need no attach are left alone.
 */
package app.map2

import app.map4.MapController
import app.map5.AircraftMarker
import com.dorvenia.planefinder.ui.map.MapFrameController

public class MarkerRegistrar constructor(
    private val renderer: MapController,
    private val mapState: MapFrameController,
) : Function1<AircraftMarker, Unit> {
    public override fun invoke(mapMarker: AircraftMarker) {
        val viewModel = mapState.viewModel
        if (mapMarker.needsAttach) {
            mapMarker.attach(map = renderer)
            viewModel.previousMarkerIds.put(mapMarker.markerKey, mapMarker)
            // A newly attached marker that is the selected one is set small.
            if (mapMarker == viewModel.getSelectedMarker()) {
                mapMarker.setSmall(small = true)
            }
        }
    }
}
