/*
 * Applies one step of a tilt-handler gesture to the camera altitude, then re-anchors the globe. A
 * one-finger gesture turns vertical travel into a zoom offset from startPitch; otherwise the
 * altitude is divided by the detector's scale factor.
 */
package app.map.gesture

import app.camera.ZoomAltitude
import geo.math.Quaternion
import geo.math.Vector2
import com.mapbox.android.gestures.StandardScaleGestureDetector

internal class FlingTask(
    private val owner: TiltGestureHandler,
    private val distance: Double,
    private val up: Boolean,
    private val detector: StandardScaleGestureDetector,
) : Runnable {

    override fun run() {
        val map = owner.map
        map.camera.animator = null
        val prevAltitude = map.camera.altitude
        if (owner.pointerMoved) {
            val height = map.camera.cameraParams.viewportSize.y
            // For example, 250 px of travel on a 1000 px tall viewport gives a delta of 1.0, so
            // moving up targets startPitch minus 1.0.
            val delta = distance / height * 4.0
            val next = owner.startPitch + (if (up) -delta else delta)
            map.camera.altitude = ZoomAltitude.altitudeForZoom(next.toFloat(), 0.0)
        } else {
            val scaleFactor = detector.scaleFactor.toDouble()
            map.camera.altitude = map.camera.altitude / scaleFactor
        }
        // Flattens the pitch while a two-finger gesture raises the camera through the middle altitude band
        if (prevAltitude < map.camera.altitude &&
            map.camera.altitude >= 1.59453425E06 &&
            map.camera.altitude <= 7.97267125E06 &&
            !owner.pointerMoved
        ) {
            // At an altitude of 4.78360275E06 the scaled value is 0.5 and the pitch halves; at the
            // upper bound it reaches 1.0 and the pitch drops to zero.
            val scaled = (map.camera.altitude - 1.59453425E06) / 6.378137E06
            val clamped = (1.0 - scaled).coerceIn(0.0, 1.0)
            val cam = map.camera
            cam.pitch = cam.pitch * clamped
        }
        val shoveEvent = detector.currentEvent
        if ((shoveEvent != null && shoveEvent.pointerCount == 2) || owner.pointerMoved) {
            // The rotation is reset to the start orientation before casting, so the start center
            // maps onto the current point instead of stacking on the previous step.
            map.camera.rotation = owner.startOrientation
            map.camera.updateCameraFrames()
            val source = if (owner.pointerMoved) {
                owner.lastPoint
            } else {
                Vector2(detector.focalPoint.x.toDouble(), detector.focalPoint.y.toDouble())
            }
            val hit = map.camera.intersectGlobe(map.camera.rayFromWindow(source))
            if (hit != null) {
                map.camera.rotation = owner.startOrientation.multiply(
                    Quaternion.QuaternionFactory.fromTwoVectors(owner.startCenter, hit),
                )
                map.camera.updateCameraFrames()
            }
        }
    }
}
