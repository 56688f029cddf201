package rng

import gp.PlatformRandom

/**
 * A random source for platforms whose ThreadLocalRandom is unreliable: one java.util.Random per thread.
 */
class LegacyRandomSource : PlatformRandom(0) {
    private val perThread = object : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random = java.util.Random()
    }

    override fun getImpl(): java.util.Random = perThread.get()!!
}
