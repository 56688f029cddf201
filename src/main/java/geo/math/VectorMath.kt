package geo.math

import numeric.Interpolation
import kotlin.math.abs
import kotlin.math.max

// Class for encoding methods used across different methods in the encoding process
object VectorMath {
    // Splits each double component into its float value and the float remainder of that rounding
    fun encode(v: Vector3): EncodedVector3 {
        val x = v.x
        val xHigh = x.toFloat()
        // For x = 0.1, high ≈ 0.1000000015 and low ≈ -1.49e-9. Their sum recovers x far more
        // closely than a float alone.
        val xLow = (x - xHigh).toFloat()
        val y = v.y
        val yHigh = y.toFloat()
        val yLow = (y - yHigh).toFloat()
        val z = v.z
        val zHigh = z.toFloat()
        val zLow = (z - zHigh).toFloat()
        val high = floatArrayOf(xHigh, yHigh, zHigh)
        val low = floatArrayOf(xLow, yLow, zLow)
        return EncodedVector3(high, low)
    }

    /**
     * Absolute tolerance first, then relative. For example, with a = 1000, b = 1000.5 and epsilon
     * = 0.001, diff 0.5 ≤ 1000.5*0.001 ≈ 1.0, so the result is true.
     */
    fun nearlyEqual(a: Double, b: Double, epsilon: Double): Boolean { // a comparison function that takes the magnitude of the abs values into account

        val absA: Double = abs(a)
        val absB: Double = abs(b)
        val diff: Double = abs(a - b)

        return when {
            diff <= epsilon -> {
                true
            }
            else -> {
                // use relative error
                diff <= max(absA, absB) * epsilon
            }
        }

    }

    fun lerp(min: Double, max: Double, t: Double): Double {
        return Interpolation.lerp(max, min, t, min)
    }
}
