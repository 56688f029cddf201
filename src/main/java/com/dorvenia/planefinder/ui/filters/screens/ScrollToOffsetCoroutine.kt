/*
 * Rounds the float offset to the nearest whole pixel and animates the scroll state to it.
 */
package com.dorvenia.planefinder.ui.filters.screens

import androidx.compose.foundation.ScrollState
import kotlin.math.roundToInt

suspend fun ScrollToOffsetCoroutine(
    scrollState: ScrollState,
    offsetInWindow: Float,
) {
    val offset = offsetInWindow.roundToInt()
    scrollState.animateScrollTo(offset)
}
