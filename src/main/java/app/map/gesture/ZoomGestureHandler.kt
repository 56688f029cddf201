package app.map.gesture

import app.map.MapView
import geo.math.Vector2

internal class ZoomGestureHandler(
    val map: MapView,
) : com.mapbox.android.gestures.e_2.b_2() {

    var startZoom: Double = 0.0
    var zooming: Boolean = false
    var focus: Vector2 = Vector2(0.0, 0.0)

    override fun a(detector: com.mapbox.android.gestures.e_2) {
        map.queueEvent(StartGestureTask(this, detector))
    }

    override fun b(detector: com.mapbox.android.gestures.e_2) {
        zooming = false
    }

    /**
     * Continues only while zooming and with exactly two pointers. Anything else ends the zoom
     * until a new start task runs.
     */
    override fun c(detector: com.mapbox.android.gestures.e_2): Boolean {
        if (zooming) {
            val e = detector.d
            if (e != null && e.pointerCount == 2) {
                map.queueEvent(RefreshContinuation(this, detector))
                return true
            }
        }
        zooming = false
        return false
    }
}
