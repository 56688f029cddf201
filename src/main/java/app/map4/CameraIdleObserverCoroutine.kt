/*
 * Turns each camera-idle event of a GoogleMap into a call to PFMapView.applyZoomFlag followed by
 * an emit on the controller's idleFlow.
 */
package app.map4

import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.ktx.cameraIdleEvents
import com.dorvenia.planefinder.ui.shared.map.PFMapView
import kotlinx.coroutines.flow.FlowCollector
import app.map4.MapEventFlows

/**
 * Suspends for as long as the idle events are collected, so it returns only when the collecting
 * coroutine ends.
 */
suspend fun GoogleMap.cameraIdleObserverCoroutine(view: PFMapView, controller: MapEventFlows) =
    cameraIdleEvents()
    .collect(MapIdleCollector(this@cameraIdleObserverCoroutine, view, controller))

class MapIdleCollector(
    val map: GoogleMap,
    private val view: PFMapView,
    private val controller: MapEventFlows
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Runs before the emit, so whatever applyZoomFlag updates is done before idleFlow
        // collectors are notified.
        PFMapView.applyZoomFlag(controller, map)
        controller.idleFlow.emit(value)
    }
}
