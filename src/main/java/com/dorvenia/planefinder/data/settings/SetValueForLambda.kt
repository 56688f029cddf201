/*
 * Writes p2 under key p1 in the mutable preferences, and the type parameter keeps the key and
 * value types matched.
 */
package com.dorvenia.planefinder.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal suspend fun <T> setValueForLambda(
    p0: MutablePreferences,
    p1: Preferences.Key<T>,
    p2: T
) {
    p0[p1] = p2
}
