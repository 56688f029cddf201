/*
 * Represents rotations as quaternions with vector part x, y, z and scalar w, built from an axis
 * and angle, from two directions, or from a rotation matrix. multiply() composes them, and
 * fromMatrix() undoes Matrix4.fromQuaternion.
 */
package geo.math

import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

data class Quaternion(var x: Double, var y: Double, var z: Double, var w: Double) {
    companion object QuaternionFactory {
        /**
         * The z and x factors have zero angle, so the net result is a turn of -angle radians about
         * y.
         */
        fun fromAngle(angle: Double): Quaternion {
            val zRotation = fromAxisAngle(AxisAngle(0.0, 0.0, 1.0, -0.0))
            val xzRotation = fromAxisAngle(AxisAngle(1.0, 0.0, 0.0, 0.0)).multiply(zRotation)
            return fromAxisAngle(AxisAngle(0.0, 1.0, 0.0, -angle)).multiply(xzRotation)
        }

        fun fromAxisAngle(axisAngle: AxisAngle): Quaternion {
            // w is the angle in radians, and the axis is scaled by sin(angle/2) as given. For
            // example, axis (0, 0, 1) with π/2 gives (0, 0, 0.7071, 0.7071).
            val halfAngle = axisAngle.w * 0.5
            val sinHalf = sin(halfAngle)
            val b = axisAngle.toVector3().scale(sinHalf)
            return Quaternion(b.x, b.y, b.z, cos(halfAngle))
        }

        fun fromTwoVectors(from: Vector3, to: Vector3): Quaternion {
            val f = from.normalized()
            val t = to.normalized()
            if (f == t) return Quaternion(0.0, 0.0, 0.0, 1.0)
            // The dot product is clamped because rounding can push it past ±1, where acos gives
            // NaN. Example: (1, 0, 0) to (0, 1, 0) yields axis z and angle π/2.
            return fromAxisAngle(
                AxisAngle(f.cross(t).normalized(), acos(max(-1.0, min(1.0, f.dot(t))))))
        }

        // When the trace is not positive, the largest diagonal element picks the component to solve first.
        fun fromMatrix(m: Matrix4): Quaternion {
            // nxt steps 0→1→2→0, so j and k follow i. values is row-major (index r*4 + c), and
            // only its upper-left 3×3 is read.
            val nxt = intArrayOf(1, 2, 0)
            val quat = DoubleArray(4)
            var trace: Double
            val values = DoubleArray(16)

            trace = m.m11 + m.m00 + m.m22

            values[0] = m.m00
            values[1] = m.m01
            values[2] = m.m02
            values[3] = m.m03
            values[4] = m.m10
            values[5] = m.m11
            values[6] = m.m12
            values[7] = m.m13
            values[8] = m.m20
            values[9] = m.m21
            values[10] = m.m22
            values[11] = m.m23
            values[12] = m.m30
            values[13] = m.m31
            values[14] = m.m32
            values[15] = m.m33

            // For the quarter turn about z (m01 = 1, m10 = -1, trace 1), w = 0.7071 and half =
            // 0.3536, so z = 2 × 0.3536 = 0.7071.
            if (trace > 0) {
                val root = sqrt(trace + 1.0)
                quat[3] = 0.5 * root
                val half = 0.5 / root
                quat[0] = (values[6] - values[9]) * half
                quat[1] = (values[8] - values[2]) * half
                quat[2] = (values[1] - values[4]) * half
            } else {
                var i = 0
                if (values[5] > values[0])
                    i = 1
                if (values[10] > values[i * 4 + i])
                    i = 2
                val j = nxt[i]
                val k = nxt[j]
                // A half turn about x (diagonal 1, -1, -1) picks i = 0 and root 2, giving x = 1
                // and w = 0.
                var root = sqrt(values[i * 4 + i] - (values[k * 4 + k] + values[j * 4 + j]) + 1.0)
                quat[i] = 0.5 * root
                root = 0.5 / root
                quat[3] = (values[j * 4 + k] - values[k * 4 + j]) * root
                quat[j] = (values[j * 4 + i] + values[i * 4 + j]) * root
                quat[k] = (values[k * 4 + i] + values[i * 4 + k]) * root
            }

            return Quaternion(quat[0], quat[1], quat[2], quat[3])
        }
    }

    fun lengthSquared(): Double {
        return x * x + y * y + z * z + w * w
    }

    /**
     * Computes the Hamilton product this × rhs; as rotations, rhs acts first.
     */
    fun multiply(rhs: Quaternion): Quaternion = Quaternion(
        (x * rhs.w + w * rhs.x + y * rhs.z - z * rhs.y),
        (y * rhs.w + w * rhs.y + z * rhs.x - x * rhs.z),
        (z * rhs.w + w * rhs.z + x * rhs.y - y * rhs.x),
        (w * rhs.w - x * rhs.x - y * rhs.y - z * rhs.z)
    )
}
