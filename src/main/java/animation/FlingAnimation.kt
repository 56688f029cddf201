package animation

import app.animation.Animation
import app.camera.CameraController
import geo.math.AxisAngle
import geo.math.Quaternion
import geo.math.Vector3
import kotlin.math.acos

/**
 * Keeps the globe turning after a drag is released: the turn from [from] to [to] (the last drag
 * step) repeats at a rate set by the release [speed] and slows to a stop within about a second.
 */
class FlingAnimation(
    camera: CameraController,
    from: Vector3,
    to: Vector3,
    speed: Double,
) : Animation {
    private val axis: Vector3
    private var angularSpeed: Double

    init {
        val a = from.normalize()
        val b = to.normalize()
        val cross = b.cross(a)
        axis = if (cross.length() < 1e-12) Vector3(0.0, 1.0, 0.0) else cross.normalize()
        // Faster releases turn further, scaled down as the camera gets closer to the ground.
        angularSpeed = acos(a.dot(b).coerceIn(-1.0, 1.0)).coerceAtLeast(1e-4) * speed * 10.0 *
            (camera.altitude / geo.Projection.RADIUS).coerceIn(0.05, 1.0)
    }

    override fun update(camera: CameraController, deltaTime: Double) {
        val step = angularSpeed * deltaTime
        camera.rotation = camera.rotation.multiply(Quaternion.fromAxisAngle(AxisAngle(axis.x, axis.y, axis.z, step)))
        angularSpeed *= Math.pow(0.05, deltaTime)
        if (angularSpeed < 1e-3) camera.animator = null
    }
}
