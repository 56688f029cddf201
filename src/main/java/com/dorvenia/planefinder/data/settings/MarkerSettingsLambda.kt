/*
 * Builds MarkerSettings from two flags, the display mode, the units and an OtherConfig whose
 * fields are spread out. The Triple's first, second and third items become the logo, text and both
 * label color schemes.
 */
package com.dorvenia.planefinder.data.settings

import com.dorvenia.planefinder.data.settings.MarkerSettings.OtherConfig
import com.dorvenia.planefinder.data.settings.MarkerSettings.Units

/**
 * The compiler cannot catch a swap of p0 and p1 because both are Boolean. p0 drives
 * animatePositions and p1 drives renderLabels.
 */
internal suspend fun markerSettingsLambda(p0: Boolean,
                                  p1: Boolean,
                                  p2: DisplayMode,
                                  p4: OtherConfig,
                                  p5: Units) =
    MarkerSettings(
        animatePositions = p0,
        renderLabels = p1,
        labelType = p2,
        labelConfig = p4.labelConfig,
        logoLabelColorScheme = p4.colorSchemes.first,
        textLabelColorScheme = p4.colorSchemes.second,
        bothLabelColorScheme = p4.colorSchemes.third,
        units = p5,
        style = p4.markerStyle,
        mapSettings = p4.mapSettings)
