/*
 * Builds its value once, from the argument of the first getOrCreate call; later arguments are
 * ignored.
 */
package com.dorvenia.planefinder.utils

open class ParameterizedLazy<T, A>(
    private val constructor: (A) -> T,
) {
    @Volatile
    private var _value: T? = null

    /**
     * The volatile read skips the lock once the value is set.
     */
    fun getOrCreate(arg: A): T = _value ?: synchronized(this) {
        _value ?: constructor(arg).also { _value = it }
    }
}
