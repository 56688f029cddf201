package mapsupport

import app.camera.CameraPosition2
import app.map.CameraMoveEventsCollector
import app.map.MapController
import app.map4.MapController3D
import com.dorvenia.planefinder.ui.shared.map.PFMapView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.callbackFlow

/** The camera moved: the view keeps its position for a switch of map, and the move flow turns the compass. */
internal class TouchSyncCoroutine(
    private val map: MapController,
    private val view: PFMapView,
    private val controller: MapController3D,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = callbackFlow<CameraPosition2> {
        CameraMoveEventsCollector(map).collect(this)
    }.collect {
        view.cameraPosition = controller.cameraPosition
        controller.mapClickFlow.emit(Unit)
    }
}
