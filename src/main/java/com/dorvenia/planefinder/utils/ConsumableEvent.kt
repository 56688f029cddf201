package com.dorvenia.planefinder.utils

/**
 * A value handed out once: the first consume or getAndMarkConsumed gets it, later calls get nothing.
 */
class ConsumableEvent<T>(private val value: T) {
    var consumed = false
        private set

    /** The value, consumed or not. */
    val content: T get() = value

    /** Returns the value the first time, null after that. */
    @Synchronized
    fun getAndMarkConsumed(): T? {
        if (consumed) return null
        consumed = true
        return value
    }

    /** Runs block with the value the first time only. */
    fun consume(block: (T) -> Unit) {
        val first = synchronized(this) {
            if (consumed) false else { consumed = true; true }
        }
        if (first) block(value)
    }
}
