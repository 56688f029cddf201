package gp

import kotlin.random.Random

/**
 * A kotlin Random over a java.util.Random that getImpl() gives (a fresh one may be given per call). Subclasses may
 * answer the ranged draws from getImpl() directly.
 */
abstract class PlatformRandom(@Suppress("UNUSED_PARAMETER") unused: Int) : Random() {
    abstract fun getImpl(): java.util.Random

    override fun nextBits(bitCount: Int): Int = getImpl().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = getImpl().nextInt()

    override fun nextInt(until: Int): Int = getImpl().nextInt(until)

    override fun nextLong(): Long = getImpl().nextLong()

    override fun nextBoolean(): Boolean = getImpl().nextBoolean()

    override fun nextDouble(): Double = getImpl().nextDouble()

    override fun nextFloat(): Float = getImpl().nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray = array.also { getImpl().nextBytes(it) }
}
