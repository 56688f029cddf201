package app.map.gesture

/**
 * Tilts the camera as two fingers drag vertically: dragging up by a fifth of the screen height
 * adds 45°, within 0 and the camera's maximum pitch.
 */
internal class ShoveTask(
    private val owner: ZoomGestureHandler,
    private val pixelsSinceStart: Float,
) : Runnable {
    override fun run() {
        val camera = owner.map.camera
        val height = camera.cameraParams.viewportSize.y.takeIf { it > 0.0 } ?: return
        val degrees = -pixelsSinceStart / height * 5.0 * 45.0
        camera.pitch = (owner.startZoom + degrees).coerceIn(0.0, camera.maxPitch)
    }
}
