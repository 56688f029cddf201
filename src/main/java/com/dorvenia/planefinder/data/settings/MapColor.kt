package com.dorvenia.planefinder.data.settings

/**
 * How the map is coloured while the app is in dark mode.
 */
enum class MapColor {
    DARK,
    LIGHT,
    BLACK
}
