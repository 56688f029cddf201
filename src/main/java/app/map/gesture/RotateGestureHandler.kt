package app.map.gesture

import app.map.MapView

internal class RotateGestureHandler(
    val map: MapView,
) : com.mapbox.android.gestures.d_2.b_2() {

    var bearing: Double = 0.0
    var rotating: Boolean = false

    /**
     * A delta is queued only while rotating with two pointers. Otherwise rotation stops until
     * RotateEndTask sets it again.
     */
    override fun a(detector: com.mapbox.android.gestures.d_2, delta: Float): Boolean {
        if (rotating && detector.d.pointerCount == 2) {
            map.queueEvent(AddedContinuation(this, delta))
            return true
        }
        rotating = false
        return false
    }

    override fun b(detector: com.mapbox.android.gestures.d_2) {
        map.queueEvent(AircraftRepository(this))
    }

    override fun c(detector: com.mapbox.android.gestures.d_2) {
        map.queueEvent(RotateEndTask(this))
    }
}
