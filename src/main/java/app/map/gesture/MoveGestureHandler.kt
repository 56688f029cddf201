package app.map.gesture

import animation.FlingAnimation
import app.map.MapView
import app.tasks.DispatchRunnable
import geo.math.Quaternion
import geo.math.Vector3
import kotlin.math.sqrt

internal class MoveGestureHandler(
    val map: MapView,
) : com.mapbox.android.gestures.b_2.a_2 {

    var anchor: Vector3 = Vector3(0.0, 0.0, 0.0)
    var lastPoint: Vector3 = Vector3(0.0, 0.0, 0.0)
    var startRotation: Quaternion = Quaternion(0.0, 0.0, 0.0, 1.0)
    var endRotation: Quaternion = Quaternion(0.0, 0.0, 0.0, 1.0)
    var active: Boolean = true

    /**
     * A drag begins only with exactly one pointer. Otherwise active is cleared and b rejects later
     * moves.
     */
    override fun a(detector: com.mapbox.android.gestures.b_2): Boolean {
        val e = detector.d
        return if (e != null && e.pointerCount == 1) {
            map.queueEvent(DispatchRunnable(1, this, detector))
            true
        } else {
            active = false
            false
        }
    }

    /**
     * Each move is queued on the map's event queue. A second pointer or a cleared active ends the
     * drag.
     */
    override fun b(detector: com.mapbox.android.gestures.b_2): Boolean {
        if (active) {
            val e = detector.d
            if (e != null && e.pointerCount == 1) {
                map.queueEvent(DispatchTask(0, detector, this))
                return true
            }
        }
        active = false
        return false
    }

    override fun c(detector: com.mapbox.android.gestures.b_2, xVel: Float, yVel: Float) {
        // Speed is measured in thousands: xVel 600 and yVel 800 give 1000, so 1.0, just enough to
        // fling. Slower releases only end the drag.
        val magnitude = sqrt(xVel.toDouble() * xVel + yVel.toDouble() * yVel)
        val normalized = magnitude / 1000.0
        if (normalized >= 1.0) {
            map.camera.animator = FlingAnimation(map.camera, anchor, lastPoint, normalized)
        }
        active = false
    }
}
