package com.dorvenia.planefinder.data.settings

/**
 * Colour scheme of the aircraft labels: following the app's theme, or a fixed light, dark or
 * vibrant one.
 */
enum class ColorScheme {
    SYSTEM,
    LIGHT,
    DARK,
    VIBRANT
}
