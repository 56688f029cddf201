package com.dorvenia.planefinder.data.settings

/**
 * Where a label sits relative to its aircraft marker.
 */
enum class LabelPosition {
    BOTTOM,
    TOP,
    LEFT,
    RIGHT
}
