package app.map.gesture

import app.camera.AnimationType
import com.mapbox.android.gestures.MoveGestureDetector
import geo.math.Vector2

/**
 * Starts a drag on the map's queue: the globe point under the finger becomes the anchor the
 * later moves turn the globe around. A finger off the globe starts nothing.
 */
internal class MoveStartTask(
    private val handler: MoveGestureHandler,
    private val detector: MoveGestureDetector,
) : Runnable {
    override fun run() {
        val event = detector.currentEvent ?: return
        val camera = handler.map.camera
        val anchor = camera.intersectGlobe(camera.rayFromWindow(Vector2(event.x, event.y))) ?: return
        handler.anchor = anchor
        handler.lastPoint = anchor
        handler.startRotation = camera.rotation.copy()
        handler.endRotation = camera.rotation.copy()
        handler.active = true
        camera.animationType = AnimationType.GESTURE
        camera.animator = null
    }
}
