/*
 * Routes every random call to ThreadLocalRandom.current(), so each thread draws from its own
 * generator. Both constructors pass 0 to PlatformRandom and ignore any seed given.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

import gp.PlatformRandom

/**
 * A thread-local based Random source of values.
 */
internal class ThreadLocalRandomSource : PlatformRandom {
    constructor() : super(0)

    @Suppress("UNUSED_PARAMETER")
    constructor(ignored: Int) : super(0)

    override fun getImpl(): Random {
        return ThreadLocalRandom.current()
    }

    /**
     * from is inclusive and until is exclusive; from not below until throws
     * IllegalArgumentException.
     */
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    override fun nextLong(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)
    }
}
