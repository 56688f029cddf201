package rng

import gp.a_2

/**
 * A random source for platforms whose ThreadLocalRandom is unreliable: one java.util.Random per thread.
 */
class LegacyRandomSource : a_2(0) {
    private val perThread = object : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random = java.util.Random()
    }

    override fun h(): java.util.Random = perThread.get()!!
}
