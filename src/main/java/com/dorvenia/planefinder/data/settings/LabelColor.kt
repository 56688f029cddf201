package com.dorvenia.planefinder.data.settings

/**
 * Colour of the aircraft markers on the map. In this order: ResourcesManager tints by ordinal (0, yellow, tints the
 * white marker bitmaps; 1, white, leaves them).
 */
enum class LabelColor {
    YELLOW,
    WHITE
}
