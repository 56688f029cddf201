package geo.math

import kotlin.math.sqrt

/**
 * A point or direction in 3D. The components are vars: BoundingSphere moves its centre in place.
 */
data class Vector3(var x: Double, var y: Double, var z: Double) {
    constructor(x: Float, y: Float, z: Float) : this(x.toDouble(), y.toDouble(), z.toDouble())

    operator fun plus(rhs: Vector3): Vector3 = Vector3(x + rhs.x, y + rhs.y, z + rhs.z)

    operator fun minus(rhs: Vector3): Vector3 = Vector3(x - rhs.x, y - rhs.y, z - rhs.z)

    operator fun times(s: Double): Vector3 = Vector3(x * s, y * s, z * s)

    operator fun unaryMinus(): Vector3 = Vector3(-x, -y, -z)

    fun add(rhs: Vector3): Vector3 = plus(rhs)

    fun subtract(rhs: Vector3): Vector3 = minus(rhs)

    fun scale(s: Double): Vector3 = times(s)

    fun multiply(s: Double): Vector3 = times(s)

    /** The components as floats, for GL uniforms. */
    fun toFloatArray(): FloatArray = floatArrayOf(x.toFloat(), y.toFloat(), z.toFloat())

    fun dot(rhs: Vector3): Double = x * rhs.x + y * rhs.y + z * rhs.z

    fun cross(rhs: Vector3): Vector3 = Vector3(
        y * rhs.z - z * rhs.y,
        z * rhs.x - x * rhs.z,
        x * rhs.y - y * rhs.x
    )

    fun lengthSquared(): Double = dot(this)

    fun length(): Double = sqrt(lengthSquared())

    fun distanceTo(rhs: Vector3): Double = minus(rhs).length()

    /** The unit vector in the same direction; the zero vector stays zero. */
    fun normalize(): Vector3 {
        val len = length()
        return if (len == 0.0) Vector3(0.0, 0.0, 0.0) else Vector3(x / len, y / len, z / len)
    }

    fun normalized(): Vector3 = normalize()

    /** Rotates this vector by the unit quaternion q (q · v · q⁻¹). */
    fun rotate(q: Quaternion): Vector3 {
        // t = 2 (q.xyz × v); v' = v + w t + q.xyz × t
        val tx = 2.0 * (q.y * z - q.z * y)
        val ty = 2.0 * (q.z * x - q.x * z)
        val tz = 2.0 * (q.x * y - q.y * x)
        return Vector3(
            x + q.w * tx + (q.y * tz - q.z * ty),
            y + q.w * ty + (q.z * tx - q.x * tz),
            z + q.w * tz + (q.x * ty - q.y * tx)
        )
    }
}

/** Splits the vector into float high and low parts for relative-to-eye rendering. */
fun Vector3.encode(): EncodedVector3 = VectorMath.encode(this)
