package com.dorvenia.planefinder.utils

import mathutil.Interpolation
import kotlin.math.abs

/**
 * Float-keyed map whose get returns the value at the nearest key at or below the requested one,
 * not only exact matches.
 */
class InterpolatingFloatMap<V>(map: Map<Float, V>) : LinkedHashMap<Float, V>(map) {
    override fun containsKey(key: Float): Boolean {
        return super.containsKey(key)
    }

    override fun remove(key: Float): V? {
        return super.remove(key)
    }

    override fun remove(key: Float, value: V): Boolean {
        return super.remove(key, value)
    }

    fun interpolate(key: Float): V? {
        // Given a key which may not be in the map, get the value corresponding to the key in the map
        // whose key is closest to the given key
        var value = get(key)

        // check if the value is numeric, if it is, we will do a linear interpolation. Otherwise, just return the value
        val index = super.values.indexOf(value)
        // The position is found by value, so with duplicate values the first matching entry is
        // used.
        val entry = super.entries.elementAt(index)
        // At or above the highest key there is no next entry, so the looked-up value is returned
        // unchanged.
        val nextEntry =
            super.entries.filter { it.key > entry.key }.minByOrNull { it.key } ?: return value

        // check if the value is numeric
        val entryDouble = entry.value.toString().toDoubleOrNull() ?: return value
        val nextEntryDouble = nextEntry.value.toString().toDoubleOrNull() ?: return value

        // check to see if we need to interpolate
        if (abs(entryDouble - nextEntryDouble) <= 0.0) {
            return value
        }

        // interpolate
        val distance = key - entry.key
        val nextDistance = nextEntry.key - entry.key
        // Clamped to 0..1; with keys 5 and 10, key 7 gives a ratio of 0.4.
        val ratio = (distance / nextDistance).coerceIn(0f..1f)
        value =
            Interpolation.lerp(
                nextEntryDouble,
                entryDouble,
                ratio,
                entry.value
            ) as? V

        return value
    }

    /**
     * Below every key, the smallest key is used. With keys 1, 5 and 10, get(7) gives the value at
     * 5 and get(0) the value at 1. An empty map throws from min().
     */
    override fun get(key: Float): V? {
        val keys = super.keys
        val closestKey =
            keys.filter { it <= key }
                .minByOrNull { key - it }
                ?: if (key < keys.min()) keys.min() else keys.max()
        val index = keys.indexOf(closestKey)
        return super.values.elementAt(index)
    }

    override fun getOrDefault(key: Float, defaultValue: V): V {
        return super.getOrDefault(key, defaultValue)
    }
}
