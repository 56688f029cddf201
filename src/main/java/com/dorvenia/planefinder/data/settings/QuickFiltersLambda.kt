/*
 * Wraps four Boolean flags into QuickFilters, whose constructor takes them by position.
 */
package com.dorvenia.planefinder.data.settings

import filter.QuickFilters

internal suspend fun quickFiltersLambda(
    p0: Boolean,
    p1: Boolean,
    p2: Boolean,
    p3: Boolean,
): QuickFilters {
    return QuickFilters(p0, p1, p2, p3)
}
