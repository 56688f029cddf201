/*
 * Casts first and second according to kind; a kind built with other argument types fails in run
 * with a ClassCastException.
 */
package app.tasks

import app.camera.AnimationType
import app.map.gesture.MoveGestureHandler
import com.mapbox.android.gestures.b_2
import geo.math.Vector2
import geo.math.copy
import java.util.concurrent.Callable

/**
 * Either runs a callable and passes its result or exception to the owner,
 * or anchors a move gesture at the current touch point of the map camera.
 */
internal class DispatchRunnable(
    val kind: Int,
    val first: Any,
    val second: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val task = first as Callable<*>
                val owner = (second as TaskRunner.PendingTask).owner
                // The callable runs on whatever thread runs this runnable; only Exception
                // subclasses reach handleError, and any other Throwable escapes run.
                try {
                    owner.resume(task.call())
                } catch (e: Exception) {
                    owner.handleError(e)
                }
            }
            else -> {
                val handler = first as MoveGestureHandler
                val detector = second as b_2
                val mapView = handler.map
                val camera = mapView.camera
                val event = detector.currentEvent
                val point = Vector2(event.x, event.y)
                // The touch point of the detector's current event is intersected with the globe,
                // and onMove turns that intersection into the gesture anchor.
                val anchor = camera.onMove(camera.intersectGlobe(point))
                // A null anchor leaves the handler and camera untouched, so no gesture starts.
                if (anchor != null) {
                    handler.anchor = anchor
                    // Start and end rotation both begin from the camera's current rotation.
                    handler.startRotation = camera.rotation.copy()
                    handler.endRotation = camera.rotation.copy()
                    handler.active = true
                    camera.animationType = AnimationType.GESTURE
                    mapView.camera.animator = null
                }
            }
        }
    }
}
