/*
 * Handles scale gestures, telling one-finger input apart from multi-finger input at begin.
 * onScaleBegin queues a CameraTask that captures the start state and sets tiltActive. Each onScale
 * step then queues a FlingTask, which reads this object's fields on the event queue.
 */
package app.map.gesture

import app.map.MapView
import com.mapbox.android.gestures.StandardScaleGestureDetector
import geo.math.Quaternion
import geo.math.Vector2
import geo.math.Vector3
import kotlin.math.abs

internal class TiltGestureHandler(
    val map: MapView,
) : StandardScaleGestureDetector.SimpleStandardOnScaleGestureListener() {

    var tiltActive = false
    var pointerMoved = false
    var startPitch: Float = 0.0f
    var startCenter: Vector3 = Vector3(0.0, 0.0, 0.0)
    var startOrientation: Quaternion = Quaternion(0.0, 0.0, 0.0, 1.0)
    var lastPoint: Vector2 = Vector2(0.0, 0.0)

    override fun onScale(detector: StandardScaleGestureDetector): Boolean {
        if (tiltActive) {
            val evTwo = detector.currentEvent
            if (evTwo != null) {
                // lastPoint is only set at begin, so distance is the total vertical travel since
                // then; a smaller y means the finger moved up the screen.
                val distance = abs(evTwo.y - lastPoint.y)
                val up = detector.currentEvent.y < lastPoint.y
                map.queueEvent(FlingTask(this, distance, up, detector))
                return true
            }
        }
        tiltActive = false
        return false
    }

    override fun onScaleBegin(detector: StandardScaleGestureDetector): Boolean {
        pointerMoved = detector.pointersCount == 1
        val n = detector.focalPoint
        val p = Vector2(n.x.toDouble(), n.y.toDouble())
        if (pointerMoved) {
            // A one-finger scale would also register as a move, so the move detector is disabled
            // and any move in progress is interrupted; onScaleEnd re-enables it.
            val moveDetector = map.gestures.moveGestureDetector
            moveDetector.isEnabled = false
            if (moveDetector.isInProgress) {
                moveDetector.interrupt()
            }
            lastPoint = p
        }
        map.queueEvent(CameraTask(0, this, p))
        return true
    }

    override fun onScaleEnd(detector: StandardScaleGestureDetector, velocityX: Float, velocityY: Float) {
        if (pointerMoved) {
            map.gestures.moveGestureDetector.isEnabled = true
        }
        tiltActive = false
    }
}
