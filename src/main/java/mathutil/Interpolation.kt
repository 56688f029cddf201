package mathutil

import kotlin.math.roundToInt
import kotlin.math.roundToLong

object Interpolation {
    /**
     * The value a [fraction] of the way from [start] to [stop], in the numeric type of [like] (Long and Int are
     * rounded; any other type gives a Double).
     */
    fun lerp(stop: Double, start: Double, fraction: Float, like: Any?): Any {
        val value = start + (stop - start) * fraction
        return when (like) {
            is Long -> value.roundToLong()
            is Int -> value.roundToInt()
            is Float -> value.toFloat()
            else -> value
        }
    }
}
