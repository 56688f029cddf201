/*
 * Copies the map's camera position into the PFMapView on every camera-move event, then signals the
 * controller's moveFlow.
 */
package app.map4

import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.ktx.cameraMoveEvents
import com.dorvenia.planefinder.ui.shared.map.PFMapView
import kotlinx.coroutines.flow.FlowCollector
import app.map4.MapEventFlows

/**
 * Suspends while collecting move events and only stops when the calling coroutine ends.
 */
suspend fun GoogleMap.cameraMoveObserverCoroutine(view: PFMapView, controller: MapEventFlows) =
    cameraMoveEvents()
    .collect(CameraPositionCollector(this@cameraMoveObserverCoroutine, view, controller))

class CameraPositionCollector(
    val map: GoogleMap,
    private val view: PFMapView,
    private val controller: MapEventFlows
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Stored first, so moveFlow collectors reading view.cameraPosition see this move's
        // position.
        view.cameraPosition = map.cameraPosition
        controller.moveFlow.emit(Unit)
    }
}
