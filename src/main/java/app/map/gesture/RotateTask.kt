package app.map.gesture

import app.map.normalizeAngle

/** Turns the camera heading by the rotation made since the gesture began. */
internal class RotateTask(
    private val owner: RotateGestureHandler,
    private val degreesSinceStart: Float,
) : Runnable {
    override fun run() {
        val camera = owner.map.camera
        camera.bearing = normalizeAngle(owner.bearing - degreesSinceStart)
    }
}

/** Ends a rotation: further deltas are ignored until the next one starts. */
internal class RotateStopTask(private val owner: RotateGestureHandler) : Runnable {
    override fun run() {
        owner.rotating = false
    }
}
