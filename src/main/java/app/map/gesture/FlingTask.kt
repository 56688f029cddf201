package app.map.gesture

import com.google.android.gms.internal.ads.x33
import geo.math.Quaternion
import geo.math.Vector2

internal class FlingTask(
    private val owner: TiltGestureHandler,
    private val distance: Double,
    private val up: Boolean,
    private val detector: com.mapbox.android.gestures.h_2,
) : Runnable {

    override fun run() {
        val map = owner.map
        map.camera.animator = null
        val prevAltitude = map.camera.altitude
        if (owner.pointerMoved) {
            val height = map.camera.cameraParams.worldFrame.height
            // The vertical drag is counted in frame heights times 4: 100 px on a 400-high frame
            // gives delta 1.0, which is subtracted when moving up.
            val delta = distance / height * 4.0
            val next = owner.startPitch + (if (up) -delta else delta)
            map.camera.altitude = x33.d(next.toFloat(), 0.0).toDouble()
        } else {
            // With two fingers the altitude is divided by F, so an F above 1 lowers the camera.
            val scaleFactor = detector.F.toDouble()
            map.camera.altitude = map.camera.altitude / scaleFactor
        }
        // Flattens the pitch while a two-finger gesture raises the camera through the middle altitude band
        if (prevAltitude < map.camera.altitude &&
            map.camera.altitude >= 1.59453425E06 &&
            map.camera.altitude <= 7.97267125E06 &&
            !owner.pointerMoved
        ) {
            // At 1.59453425E06 the factor is 1 and the pitch is kept. At 7.97267125E06 the factor
            // is 0 and the pitch is flattened.
            val scaled = (map.camera.altitude - 1.59453425E06) / 6.378137E06
            val clamped = (1.0 - scaled).coerceIn(0.0, 1.0)
            val cam = map.camera
            cam.setPitch(cam.pitch * clamped)
        }
        val shoveEvent = detector.d
        if ((shoveEvent != null && shoveEvent.pointerCount == 2) || owner.pointerMoved) {
            // Resets to the start orientation before casting, so the turn is rebuilt from the
            // gesture start each frame.
            map.camera.rotation = owner.startOrientation
            map.camera.updateCameraFrames()
            // One finger uses the point saved when the tilt began. Two fingers use the detector's
            // n point.
            val source = if (owner.pointerMoved) {
                owner.lastPoint
            } else {
                Vector2(detector.n.x.toDouble(), detector.n.y.toDouble())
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
