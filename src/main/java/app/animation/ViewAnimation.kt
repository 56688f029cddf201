package app.animation

import app.camera.CameraController
import app.camera.CameraPosition2
import geo.math.Quaternion
import kotlin.math.acos
import kotlin.math.sin

/**
 * Flies the camera from where it is to [goal] (target with altitude, heading, tilt) over
 * [durationS] seconds with ease-in-out, then calls [onFinish] once.
 */
class ViewAnimation(
    cameraController: CameraController,
    val goal: CameraPosition2,
    val durationS: Double,
    val onFinish: (() -> Unit)?,
) : Animation {
    private val startRotation = cameraController.rotation
    private val startBearing = cameraController.bearing
    private val startPitch = cameraController.pitch
    private val startAltitude = cameraController.altitude
    private val goalRotation = CameraController.latLonToRotation(goal.target)
    private val goalAltitude = goal.target.altitude ?: startAltitude
    private var elapsed = 0.0

    override fun update(camera: CameraController, deltaTime: Double) {
        elapsed += deltaTime
        val t = if (durationS <= 0.0) 1.0 else (elapsed / durationS).coerceIn(0.0, 1.0)
        // Smoothstep: slow start and end.
        val e = t * t * (3 - 2 * t)
        camera.rotation = slerp(startRotation, goalRotation, e)
        // The heading turns the short way round: 350° to 10° passes through 0°.
        var turn = (goal.heading - startBearing) % 360.0
        if (turn > 180.0) turn -= 360.0
        if (turn < -180.0) turn += 360.0
        camera.bearing = startBearing + turn * e
        camera.pitch = startPitch + (goal.tilt - startPitch) * e
        camera.altitude = startAltitude + (goalAltitude - startAltitude) * e
        if (t >= 1.0) {
            if (camera.animator === this) camera.animator = null
            onFinish?.invoke()
        }
    }

    private fun slerp(a: Quaternion, b: Quaternion, t: Double): Quaternion {
        var cos = a.x * b.x + a.y * b.y + a.z * b.z + a.w * b.w
        // q and -q are the same rotation; take the shorter arc.
        val sign = if (cos < 0) -1.0 else 1.0
        cos *= sign
        val (wa, wb) = if (cos > 0.9995) {
            Pair(1 - t, t)
        } else {
            val angle = acos(cos)
            Pair(sin((1 - t) * angle) / sin(angle), sin(t * angle) / sin(angle))
        }
        val q = Quaternion(
            wa * a.x + wb * sign * b.x,
            wa * a.y + wb * sign * b.y,
            wa * a.z + wb * sign * b.z,
            wa * a.w + wb * sign * b.w
        )
        val len = kotlin.math.sqrt(q.lengthSquared())
        return Quaternion(q.x / len, q.y / len, q.z / len, q.w / len)
    }
}
