/*
 * Looks up the stored offset for the selected category and animates the scroll state to that
 * position. Only six categories have an entry here.
 */
package com.dorvenia.planefinder.ui.filters.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.filters.ui.FilterCategory
import kotlin.math.roundToInt

suspend fun ScrollToSectionCoroutine(
    scrollState: ScrollState,
    filterCategory: MutableState<FilterCategory?>,
    scrollOffsetAltitude: MutableFloatState,
    scrollOffsetSpeed: MutableFloatState,
    scrollOffsetSources: MutableFloatState,
    scrollOffsetClasses: MutableFloatState,
    scrollOffsetAircraft: MutableFloatState,
    scrollOffsetAirline: MutableFloatState,
) {
    // The else branch covers null and any category without an offset, such as one of the other
    // filter types. In those cases it returns without scrolling.
    val offsetInWindow = when (filterCategory.value) {
        FilterCategory.Altitude -> scrollOffsetAltitude.floatValue
        FilterCategory.Speed -> scrollOffsetSpeed.floatValue
        FilterCategory.Sources -> scrollOffsetSources.floatValue
        FilterCategory.Classes -> scrollOffsetClasses.floatValue
        FilterCategory.Aircraft -> scrollOffsetAircraft.floatValue
        FilterCategory.Airline -> scrollOffsetAirline.floatValue
        else -> return
    }
    // Rounds to the nearest pixel, so 412.6 becomes 413. If the target is past the end,
    // ScrollState clamps it to its maximum value.
    val offset = offsetInWindow.roundToInt()
    scrollState.animateScrollTo(offset)
}
