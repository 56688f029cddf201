package app.map.gesture

import app.map.MapView
import geo.math.Quaternion
import geo.math.Vector2
import geo.math.Vector3
import kotlin.math.abs

internal class TiltGestureHandler(
    val map: MapView,
) : com.mapbox.android.gestures.h_2.b_2() {

    var tiltActive = false
    var pointerMoved = false
    var startPitch: Float = 0.0f
    var startCenter: Vector3 = Vector3(0.0, 0.0, 0.0)
    var startOrientation: Quaternion = Quaternion(0.0, 0.0, 0.0, 1.0)
    var lastPoint: Vector2 = Vector2(0.0, 0.0)

    /**
     * Progress is queued only after CameraTask hit the globe. Distance and direction are measured
     * from lastPoint.
     */
    override fun a(detector: com.mapbox.android.gestures.h_2): Boolean {
        if (tiltActive) {
            val evTwo = detector.d
            if (evTwo != null) {
                val distance = abs(evTwo.y - lastPoint.y)
                val up = detector.d.y < lastPoint.y
                map.queueEvent(FlingTask(this, distance, up, detector))
                return true
            }
        }
        tiltActive = false
        return false
    }

    override fun b(detector: com.mapbox.android.gestures.h_2) {
        // A single pointer in l means a one-finger tilt. The move detector's g is switched off
        // here and switched back on in c.
        pointerMoved = detector.l.size == 1
        val n = detector.n
        val p = Vector2(n.x.toDouble(), n.y.toDouble())
        if (pointerMoved) {
            val moveDetector = map.gestures.moveDetector
            moveDetector.g = false
            if (moveDetector.q) {
                moveDetector.r = true
            }
            lastPoint = p
        }
        map.queueEvent(CameraTask(0, this, p))
    }

    override fun c(detector: com.mapbox.android.gestures.h_2) {
        if (pointerMoved) {
            map.gestures.moveDetector.g = true
        }
        tiltActive = false
    }
}
