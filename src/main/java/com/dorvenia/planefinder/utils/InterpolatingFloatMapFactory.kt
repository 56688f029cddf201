/*
 * Builds an InterpolatingFloatMap from pairs; when a key repeats, the last value wins.
 */
package com.dorvenia.planefinder.utils

object InterpolatingFloatMapFactory {
    fun <V> interpolatingMapOf(vararg pairs: Pair<Float, V>): InterpolatingFloatMap<V> {
        return InterpolatingFloatMap(mapOf(*pairs))
    }
}
