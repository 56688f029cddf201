package app.animation

import app.camera.CameraController

/** Something that moves the camera a step each frame until it is done. */
interface Animation {
    /** Advances by [deltaTime] seconds; when finished it clears the camera's animator. */
    fun update(camera: CameraController, deltaTime: Double)
}
