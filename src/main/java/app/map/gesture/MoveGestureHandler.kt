/*
 * Listens for one-finger move gestures and forwards each step to the map's event queue, where
 * DispatchTask rotates the globe using the anchor and start rotation shared through this object's
 * fields. A fast release hands the last rotation off to a FlingAnimation.
 */
package app.map.gesture

import animation.FlingAnimation
import app.map.MapView
import com.mapbox.android.gestures.MoveGestureDetector
import geo.math.Quaternion
import geo.math.Vector3
import kotlin.math.sqrt

internal class MoveGestureHandler(
    val map: MapView,
) : com.mapbox.android.gestures.MoveGestureDetector.OnMoveGestureListener {

    var anchor: Vector3 = Vector3(0.0, 0.0, 0.0)
    var lastPoint: Vector3 = Vector3(0.0, 0.0, 0.0)
    var startRotation: Quaternion = Quaternion(0.0, 0.0, 0.0, 1.0)
    var endRotation: Quaternion = Quaternion(0.0, 0.0, 0.0, 1.0)
    /**
     * Cleared whenever the pointer count is not one; onMove forwards nothing while it is false.
     */
    var active: Boolean = true

    override fun onMoveBegin(detector: MoveGestureDetector): Boolean {
        val e = detector.currentEvent
        return if (e != null && e.pointerCount == 1) {
            map.queueEvent(MoveStartTask(this, detector))
            true
        } else {
            active = false
            false
        }
    }

    override fun onMove(detector: MoveGestureDetector, distanceX: Float, distanceY: Float): Boolean {
        if (active) {
            val e = detector.currentEvent
            if (e != null && e.pointerCount == 1) {
                map.queueEvent(DispatchTask(0, detector, this))
                return true
            }
        }
        active = false
        return false
    }

    override fun onMoveEnd(detector: MoveGestureDetector, xVel: Float, yVel: Float) {
        val magnitude = sqrt(xVel.toDouble() * xVel + yVel.toDouble() * yVel)
        // Velocities that combine to 1000 or more, such as 600 and 800, start a fling; slower
        // releases just stop.
        val normalized = magnitude / 1000.0
        if (normalized >= 1.0) {
            map.camera.animator = FlingAnimation(map.camera, anchor, lastPoint, normalized)
        }
        active = false
    }
}
