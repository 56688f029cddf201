/*
 * Groups the label config, the three color schemes, the label color and the map settings into one
 * OtherConfig, which markerSettingsLambda unpacks.
 */
package com.dorvenia.planefinder.data.settings

import com.dorvenia.planefinder.data.settings.MarkerSettings.LabelConfig
import com.dorvenia.planefinder.data.settings.MarkerSettings.OtherConfig

internal suspend fun otherFlowsLambda(
    p0: LabelConfig,
    p1: Triple<ColorScheme, ColorScheme, ColorScheme>,
    p3: LabelColor,
    p4: MapSettings
) = OtherConfig(p0, p1, p3, p4)
