package app.map

import app.animation.TargetAnimation
import app.camera.AnimationType
import app.geo.LatLng2

class CameraAnimation(
    private val host: MapController,
    private val target: LatLng2,
    private val zoom: Double,
) : Runnable {
    override fun run() {
        val map = host.mapView
        // Replaces whatever animator the camera currently holds with one heading to target and
        // zoom.
        map.getCamera().animator = TargetAnimation(map.getCamera(), target, zoom)
        map.getCamera().animationType = AnimationType.DEVELOPER_ANIMATION
    }
}
