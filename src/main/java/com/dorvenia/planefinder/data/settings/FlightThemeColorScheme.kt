package com.dorvenia.planefinder.data.settings

import com.dorvenia.planefinder.utils.ResourcesManager

/**
 * Whether flight paths are drawn for a dark map: always on the imagery styles, and on the other
 * styles while the app is in dark mode with a dark (not LIGHT) map colour.
 */
fun MapSettings.effectiveFlightThemeColorScheme(): Boolean =
    style.isDark() || (ResourcesManager.isDarkMode() && darkModeColorScheme != MapColor.LIGHT)
