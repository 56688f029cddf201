/*
 * Forwards each camera-move-started event, with its integer reason code unchanged, into the
 * controller's moveStartedFlow.
 */
package app.map4

import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.ktx.cameraMoveStartedEvents
import kotlinx.coroutines.flow.FlowCollector
import app.map4.MapEventFlows

/**
 * Suspends for as long as the events are collected and returns only when the collecting coroutine
 * ends.
 */
suspend fun GoogleMap.zoomObserverCoroutine(controller: MapEventFlows) =
    cameraMoveStartedEvents()
    .collect(ZoomLevelCollector(controller))

class ZoomLevelCollector(private val controller: MapEventFlows) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Emitting may suspend, so a slow moveStartedFlow holds back the next camera-move-started
        // event.
        controller.moveStartedFlow.emit(value)
    }
}
