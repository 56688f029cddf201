package geo.math

/**
 * Four doubles: an axis (x, y, z) and an angle w in radians for Quaternion.fromAxisAngle, and also a
 * homogeneous point (w = 1) or direction (w = 0) for Matrix4.transform, a plane (normal, distance)
 * and an RGBA colour.
 */
data class AxisAngle(val x: Double, val y: Double, val z: Double, val w: Double) {
    constructor(axis: Vector3, angle: Double) : this(axis.x, axis.y, axis.z, angle)

    /** An RGBA colour from float channels (RgbaColor). */
    constructor(r: Float, g: Float, b: Float, a: Float) : this(r.toDouble(), g.toDouble(), b.toDouble(), a.toDouble())

    fun toVector3(): Vector3 = Vector3(x, y, z)

    /** Divides by w; a direction (w = 0) keeps its x, y and z. */
    fun dehomogenize(): Vector3 =
        if (w == 0.0 || w == 1.0) Vector3(x, y, z) else Vector3(x / w, y / w, z / w)
}

/** The same four doubles under the name the camera's frustum code uses. */
typealias Vector4 = AxisAngle

/** Texture rectangles are Rect(origin, size) under the name the tile and model code use. */
typealias Rect2 = Rect

/** Copy of a quaternion, so gesture start and end rotations don't alias the camera's. */
fun Quaternion.copy(): Quaternion = Quaternion(x, y, z, w)
