/*
 * Sets a CameraChangeListener wrapping the producer scope as the camera's onMove handler, suspends
 * until the channel closes, then clears that handler.
 */
package app.map

import app.camera.AnimationType
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class CameraMoveStartedCollector(private val controller: MapController) {

    suspend fun collect(scope: ProducerScope<AnimationType>) {

        val listener = CameraChangeListener(actionMutableSharedFlow = scope)
        controller.map.camera.onMove = listener
        scope.awaitClose {
            controller.map.camera.onMove = null
        }
    }
}
