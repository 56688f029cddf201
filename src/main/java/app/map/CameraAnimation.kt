/*
 * When run, installs a camera animator toward the target at the given zoom, keeping the camera's
 * current bearing and pitch.
 */
package app.map

import app.animation.ViewAnimation
import app.camera.CameraPosition2
import app.camera.AnimationType
import geo.LatLng2

class CameraAnimation(
    private val host: MapController,
    private val target: LatLng2,
    private val zoom: Double,
) : Runnable {
    override fun run() {
        val map = host.map
        map.camera.animator = ViewAnimation(map.camera, CameraPosition2(target, map.camera.bearing, map.camera.pitch), zoom, null)
        map.camera.animationType = AnimationType.DEVELOPER_ANIMATION
    }
}
