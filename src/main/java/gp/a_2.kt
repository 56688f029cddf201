package gp

import kotlin.random.Random

/**
 * A kotlin Random over a java.util.Random that h() gives (a fresh one may be given per call). Subclasses may answer the
 * ranged draws (d, g, f) from h() directly.
 */
abstract class a_2(@Suppress("UNUSED_PARAMETER") unused: Int) : Random() {
    abstract fun h(): java.util.Random

    open fun d(from: Int, until: Int): Int = super.nextInt(from, until)

    open fun g(from: Long, until: Long): Long = super.nextLong(from, until)

    open fun f(until: Long): Long = super.nextLong(until)

    override fun nextBits(bitCount: Int): Int = h().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = h().nextInt()

    override fun nextInt(until: Int): Int = h().nextInt(until)

    override fun nextInt(from: Int, until: Int): Int = d(from, until)

    override fun nextLong(): Long = h().nextLong()

    override fun nextLong(until: Long): Long = f(until)

    override fun nextLong(from: Long, until: Long): Long = g(from, until)

    override fun nextBoolean(): Boolean = h().nextBoolean()

    override fun nextDouble(): Double = h().nextDouble()

    override fun nextFloat(): Float = h().nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray = array.also { h().nextBytes(it) }
}
