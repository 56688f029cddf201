package numeric

/**
 * Linear interpolation in the argument order the callers use: (a - b) * t + c, which with c = b is
 * the usual b + (a - b) * t (t = 0 gives b, t = 1 gives a).
 */
object Interpolation {
    fun lerp(a: Double, b: Double, t: Double, c: Double): Double = (a - b) * t + c

    fun interpolate(a: Double, b: Double, t: Double, c: Double): Double = lerp(a, b, t, c)
}
