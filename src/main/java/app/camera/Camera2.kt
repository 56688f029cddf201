/*
 * Derives a perspective camera's projection state from a viewport size and aspect ratio, then
 * builds a six-plane view frustum from a camera pose. updateProjection is lazy and recomputes only
 * while dirty is set, so callers set viewport, screenSize and aspectRatio and then dirty.
 * buildFrustum calls it first so the near-plane extents it reads are current.
 */
package app.camera

import geo.math.Matrix4
import geo.math.Plane
import geo.math.Vector2
import geo.math.Vector3
import geo.math.Vector4
import kotlin.math.E
import kotlin.math.atan
import kotlin.math.log
import kotlin.math.tan

open class Camera2 {
    var left = 0.0
    var right = 0.0
    var top = 0.0
    var bottom = 0.0
    lateinit var viewport: Vector2
    lateinit var screenSize: Vector2
    var verticalFov = 0.0
    var horizontalFov = 0.0
    var cotHalfFov = 0.0
    var aspectRatio = 0.0
    var projectionScale = 0.0
    lateinit var projection: Matrix4
    lateinit var screenProjection: Matrix4
    var zoomScale = 0.0
    var dirty = false
    val screen: Vector2
        get() = screenSize
    val focalLength: Double
        get() = cotHalfFov

    /**
     * Side planes pass through position, with normals from crossing each near-plane edge direction
     * with up or side; near and far planes face each other at 0.01 and 25512548 along direction.
     */
    fun buildFrustum(position: Vector3, direction: Vector3, up: Vector3): Frustum {
        updateProjection()

        val side = direction.cross(up)
        val nn = direction.times(0.01).plus(position)
        val ff = direction.times(25512548.0).plus(position)
        val fl = side.times(left).plus(nn).minus(position).normalize().cross(up)
        val l = Plane(Vector4(fl.x, fl.y, fl.z, -fl.dot(position)))
        val fr = up.cross(nn.plus(side.times(right)).minus(position).normalize())
        val r = Plane(Vector4(fr.x, fr.y, fr.z, -fr.dot(position)))
        val ft = side.cross(nn.plus(up.times(bottom)).minus(position).normalize())
        val b = Plane(Vector4(ft.x, ft.y, ft.z, -ft.dot(position)))
        val fb = nn.plus(up.times(top)).minus(position).normalize().cross(side)
        val t = Plane(Vector4(fb.x, fb.y, fb.z, -fb.dot(position)))

        val n = Plane(Vector4(direction.x, direction.y, direction.z, -direction.dot(nn)))
        val f = Plane(Vector4(-direction.x, -direction.y, -direction.z, -(-direction.dot(ff))))
        return Frustum().apply {
            planes = listOf(n, f, l, r, b, t)
            spheres = ArrayList()
        }
    }

    fun updateProjection() {
        // With aspectRatio at zero or below nothing is computed, and the lateinit matrices stay
        // unset.
        if (!dirty || aspectRatio <= 0.0) return

        dirty = false
        // Viewports wider than tall keep the horizontal angle fixed instead: for aspectRatio 2,
        // verticalFov becomes 2·atan(tan(0.5236)/2) and horizontalFov works back to 1.0472.
        verticalFov = if (aspectRatio <= 1) {
            1.0471975511965976
        } else {
            atan(tan(0.5235987755982988) / aspectRatio) * 2
        }
        horizontalFov = atan(tan(verticalFov * 0.5) * aspectRatio) * 2
        cotHalfFov = 1 / tan(verticalFov * 0.5)
        projectionScale = viewport.x / (2 * tan(verticalFov * 0.5) * aspectRatio)
        top = 0.01 * tan(verticalFov * 0.5)
        bottom = -top
        right = top * aspectRatio
        left = -right
        val n = 1 / tan(verticalFov * 0.5)
        projection = Matrix4(
            n / aspectRatio, 0.0, 0.0, 0.0,
            0.0, n, 0.0, 0.0,
            0.0, 0.0, (-25512548.0 - 0.01) / (25512548.0 - 0.01), -1.0,
            0.0, 0.0, -2 * 25512548.0 * 0.01 / (25512548.0 - 0.01), 0.0
        )
        // Maps pixel coordinates to clip space with y flipped: for width 101, x 0 gives -1 and x
        // 100 gives 1.
        screenProjection = Matrix4(
            2 / (screenSize.x - 1), 0.0, 0.0, 0.0,
            0.0, -2 / (screenSize.y - 1), 0.0, 0.0,
            0.0, 0.0, 2 / (25512548.0 - 0.01), 0.0,
            -1.0, 1.0, -(25512548.0 + 0.01) / (25512548.0 - 0.01), 1.0
        )
        zoomScale = 2.0 / (log(25512549.0, E) / 0.6931471805599453)
    }
}
