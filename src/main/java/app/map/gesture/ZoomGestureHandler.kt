/*
 * Forwards two-finger shove gestures to the map's event queue. StartGestureTask sets zooming and
 * the begin state, and each onShove step then queues a ShoveTask.
 */
package app.map.gesture

import app.map.MapView
import com.mapbox.android.gestures.ShoveGestureDetector
import geo.math.Vector2

internal class ZoomGestureHandler(
    val map: MapView,
) : ShoveGestureDetector.SimpleOnShoveGestureListener() {

    var startZoom: Double = 0.0
    var zooming: Boolean = false
    var focus: Vector2 = Vector2(0.0, 0.0)

    override fun onShoveBegin(detector: ShoveGestureDetector): Boolean {
        map.queueEvent(StartGestureTask(this, detector))
        return true
    }

    override fun onShoveEnd(detector: ShoveGestureDetector, velocityX: Float, velocityY: Float) {
        zooming = false
    }

    override fun onShove(detector: ShoveGestureDetector, deltaPixelsSinceLast: Float, deltaPixelsSinceStart: Float): Boolean {
        if (zooming) {
            val e = detector.currentEvent
            if (e != null && e.pointerCount == 2) {
                // Each ShoveTask receives the total offset since the gesture began, not the change
                // since the last step.
                map.queueEvent(ShoveTask(this, deltaPixelsSinceStart))
                return true
            }
        }
        // A pointer count other than two stops forwarding until the next begin.
        zooming = false
        return false
    }
}
