package app.camera

import geo.math.Matrix4
import geo.math.Vector2

/**
 * The camera parameters CameraController and MapView keep: Camera2's projection and frustum,
 * under the names they read, plus the view matrix and the near-plane extents a screen ray runs
 * through.
 */
class Camera : Camera2() {
    var viewOffset: Vector2 = Vector2(0.0, 0.0)
    var view: Matrix4 = Matrix4.identity()
    var flipY: Boolean = false

    /** Viewport in pixels; the same value as Camera2.viewport. */
    var viewportSize: Vector2
        get() = viewport
        set(value) {
            viewport = value
        }

    /** Width over height; a new value marks the projection for rebuilding. */
    var aspect: Double
        get() = aspectRatio
        set(value) {
            aspectRatio = value
            dirty = true
        }

    // createRay interpolates from the End value at 0 to the Start value at 1: left to right,
    // bottom to top of the near plane.
    val xStart: Double get() = right
    val xEnd: Double get() = left
    val yStart: Double get() = top
    val yEnd: Double get() = bottom

    /** The narrower field of view, in radians. */
    val fieldOfView: Double get() = minOf(verticalFov, horizontalFov)

    val fovX: Double get() = horizontalFov
    val fovY: Double get() = verticalFov
    val frustumAspect: Double get() = aspectRatio
    val projMatrix: Matrix4 get() = projection

    /** Pixels per world unit at distance 1, which tile selection scales by distance. */
    val pixelScale: Double get() = projectionScale

    /** The logarithmic depth constant the shaders take, 2 / log2(far + 1). */
    val logDepth: Double get() = zoomScale

    /**
     * Maps window pixels (origin bottom-left) to clip space, for geometry sized in pixels such as
     * the polyline's width.
     */
    val orthoMatrix: Matrix4
        get() {
            val w = viewportSize.x.takeIf { it > 0.0 } ?: 1.0
            val h = viewportSize.y.takeIf { it > 0.0 } ?: 1.0
            return Matrix4(
                2.0 / w, 0.0, 0.0, 0.0,
                0.0, 2.0 / h, 0.0, 0.0,
                0.0, 0.0, -1.0, 0.0,
                -1.0, -1.0, 0.0, 1.0,
            )
        }
}
