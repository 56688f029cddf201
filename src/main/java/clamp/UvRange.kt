package clamp

/** The texture-coordinate range 0..1 that uv values are clamped to. */
class UvRange : ClosedFloatingPointRange<Double> {
    override val start: Double get() = 0.0
    override val endInclusive: Double get() = 1.0
    override fun lessThanOrEquals(a: Double, b: Double): Boolean = a <= b
}
