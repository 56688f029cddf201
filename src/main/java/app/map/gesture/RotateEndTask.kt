/*
 * Queued by onRotateBegin, this records the camera bearing at gesture start and enables the
 * handler's rotation steps.
 */
package app.map.gesture

import app.camera.AnimationType

internal class RotateEndTask(
    private val owner: RotateGestureHandler,
) : Runnable {

    override fun run() {
        owner.bearing = owner.map.camera.bearing
        owner.rotating = true
        owner.map.camera.animationType = AnimationType.GESTURE
    }
}
