package geo.math

import kotlin.math.sqrt

/** A point or size in 2D: screen pixels, projected metres or texture coordinates. */
data class Vector2(var x: Double, var y: Double) {
    constructor(x: Float, y: Float) : this(x.toDouble(), y.toDouble())

    operator fun plus(rhs: Vector2): Vector2 = Vector2(x + rhs.x, y + rhs.y)

    operator fun minus(rhs: Vector2): Vector2 = Vector2(x - rhs.x, y - rhs.y)

    operator fun times(s: Double): Vector2 = Vector2(x * s, y * s)

    operator fun div(s: Double): Vector2 = Vector2(x / s, y / s)

    /** x, read as a size. */
    val width: Double get() = x

    /** y, read as a size. */
    val height: Double get() = y

    fun length(): Double = sqrt(x * x + y * y)
}
