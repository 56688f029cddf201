/*
 * Forwards two-finger rotation to the map's event queue. onRotateBegin queues the task that sets
 * rotating, and onRotate queues a RotateTask for each step only while that flag is set.
 */
package app.map.gesture

import app.map.MapView
import com.mapbox.android.gestures.RotateGestureDetector

internal class RotateGestureHandler(
    val map: MapView,
) : RotateGestureDetector.SimpleOnRotateGestureListener() {

    var bearing: Double = 0.0
    var rotating: Boolean = false

    override fun onRotate(detector: RotateGestureDetector, sinceLast: Float, delta: Float): Boolean {
        // Any pointer count other than two clears the flag, so later steps are dropped until a new
        // gesture begins.
        if (rotating && detector.currentEvent.pointerCount == 2) {
            map.queueEvent(RotateTask(this, delta))
            return true
        }
        rotating = false
        return false
    }

    override fun onRotateEnd(detector: RotateGestureDetector, velocityX: Float, velocityY: Float, angularVelocity: Float) {
        map.queueEvent(RotateStopTask(this))
    }

    override fun onRotateBegin(detector: RotateGestureDetector): Boolean {
        map.queueEvent(RotateEndTask(this))
        return true
    }
}
