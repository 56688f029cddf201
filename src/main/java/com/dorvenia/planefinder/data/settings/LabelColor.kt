package com.dorvenia.planefinder.data.settings

/**
 * Colour of the aircraft markers on the map.
 */
enum class LabelColor {
    WHITE,
    YELLOW
}
