/*
 * Returns true if the flag is set or p1 is above zero.
 */
package com.dorvenia.planefinder.data.settings

internal suspend fun hasBeenOnboardedLambda(
    p0: Boolean,
    p1: Float
): Boolean = p0 || p1 > 0f
