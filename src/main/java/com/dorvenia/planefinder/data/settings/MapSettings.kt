/*
 * Holds map settings, defaulting to the default style and the dark color scheme.
 */
package com.dorvenia.planefinder.data.settings

data class MapSettings(
    val style: MapSetting = MapSetting.defaultStyle(),
    val darkModeColorScheme: MapColor = MapColor.DARK
)
