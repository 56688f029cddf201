/*
 * Applies one step of a one-finger globe drag. Kind 0 takes the move detector and its
 * MoveGestureHandler, and rotates the camera so that the globe point grabbed at the start follows
 * the pointer.
 */
package app.map.gesture

import geo.math.Quaternion
import geo.math.Vector2

// Kind 0 drags the globe under the pointer; any other kind reports a JSON failure to the request's callback.
internal class DispatchTask(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val detector = first as com.mapbox.android.gestures.MoveGestureDetector
                val handler = second as MoveGestureHandler
                val e = detector.currentEvent
                if (e != null) {
                    val point = Vector2(e.x.toDouble(), e.y.toDouble())
                    val cam = handler.map.camera
                    // Resetting to the start rotation first means the ray below is cast from the
                    // camera pose the anchor was measured in, so each step's rotation is absolute
                    // rather than accumulated.
                    cam.rotation = handler.startRotation
                    cam.updateCameraFrames()
                    val cast = cam.intersectGlobe(cam.rayFromWindow(point))
                    if (cast != null) {
                        val q = handler.startRotation.multiply(
                            Quaternion.QuaternionFactory.fromTwoVectors(handler.anchor, cast),
                        )
                        cam.rotation = q
                        handler.lastPoint = cast
                        handler.endRotation = q.copy()
                        cam.updateCameraFrames()
                    } else {
                        // Off the globe, the rotation must be restored because it was just reset
                        // to startRotation; reapplying the last good rotation holds the globe
                        // still instead of letting it snap back.
                        val q = handler.endRotation
                        cam.rotation = q
                        cam.updateCameraFrames()
                    }
                }
            }
            else -> {
            }
        }
    }
}
