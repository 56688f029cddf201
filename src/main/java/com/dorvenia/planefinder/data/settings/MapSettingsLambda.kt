/*
 * Builds MapSettings, where p0 becomes the style and p1 the darkModeColorScheme.
 */
package com.dorvenia.planefinder.data.settings

internal suspend fun mapSettingsLambda(p0: MapSetting,
                                       p1: MapColor) =
    MapSettings(
        style = p0,
        darkModeColorScheme = p1
    )
