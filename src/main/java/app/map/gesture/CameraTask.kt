/*
 * Runs on the map's event queue to capture the starting state of a tilt gesture at a window point.
 * Kind 0 expects a TiltGestureHandler and a Vector2, and any other kind does nothing.
 */
package app.map.gesture

import app.camera.AnimationType
import app.camera.ZoomAltitude
import geo.math.Quaternion
import geo.math.Vector2

internal class CameraTask(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val handler = first as TiltGestureHandler
                val point = second as Vector2
                val map = handler.map
                val globe = map.camera.intersectGlobe(map.camera.rayFromWindow(point))
                // If the ray misses the globe, nothing is recorded and tiltActive keeps its value,
                // so TiltGestureHandler.onScale queues no FlingTask.
                if (globe != null) {
                    handler.startCenter = globe
                    handler.startOrientation = map.camera.rotation.copy()
                    handler.startPitch = ZoomAltitude.zoomForAltitude(map.camera.altitude, 0.0)
                    handler.tiltActive = true
                    map.camera.animationType = AnimationType.GESTURE
                    map.camera.animator = null
                }
            }
            else -> {
            }
        }
    }
}
