package app.map.gesture

import app.camera.AnimationType
import com.google.android.gms.internal.ads.x33
import failures.RequestFailure
import geo.math.Quaternion
import geo.math.Vector2
import request.ApiRequest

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
                // Tilt starts only if the touch point hits the globe. On a miss, tiltActive keeps
                // its old value.
                val globe = map.camera.intersectGlobe(map.camera.rayFromWindow(point))
                if (globe != null) {
                    handler.startCenter = globe
                    handler.startOrientation = Quaternion.copy(map.camera.rotation)
                    handler.startPitch = x33.c(map.camera.altitude, 0.0)
                    handler.tiltActive = true
                    map.camera.animationType = AnimationType.GESTURE
                    // Clears any running animator so it does not move the camera during the
                    // gesture.
                    map.camera.animator = null
                }
            }
            else -> {
                val receiver = first as ApiRequest
                val error = second as Throwable
                val cont = receiver.callback
                // Request errors reach the callback as a RequestFailure carrying the throwable's
                // message.
                cont.onError(RequestFailure(error.message))
            }
        }
    }
}
