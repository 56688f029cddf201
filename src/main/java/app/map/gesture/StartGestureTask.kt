/*
 * Queued by ZoomGestureHandler.onShoveBegin, this stores the camera pitch and focal point, then
 * sets zooming so that onShove starts forwarding steps.
 */
package app.map.gesture

import app.camera.AnimationType
import geo.math.Vector2

internal class StartGestureTask(
    private val owner: ZoomGestureHandler,
    private val detector: com.mapbox.android.gestures.ShoveGestureDetector,
) : Runnable {

    override fun run() {
        val map = owner.map
        owner.startZoom = map.camera.pitch
        owner.focus = Vector2(detector.focalPoint.x.toDouble(), detector.focalPoint.y.toDouble())
        owner.zooming = true
        map.camera.animationType = AnimationType.GESTURE
    }
}
