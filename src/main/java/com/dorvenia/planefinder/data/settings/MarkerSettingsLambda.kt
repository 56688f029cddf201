package com.dorvenia.planefinder.data.settings

import com.dorvenia.planefinder.data.settings.MarkerSettings.OtherConfig
import com.dorvenia.planefinder.data.settings.MarkerSettings.Units

/**
 * Flattens OtherConfig into separate MarkerSettings fields; there is no p3, so OtherConfig is the
 * fourth argument and Units the fifth.
 */
internal suspend fun markerSettingsLambda(p0: Boolean,
                                  p1: Boolean,
                                  p2: DisplayMode,
                                  p4: OtherConfig,
                                  p5: Units) =
    MarkerSettings(
        showGroundPlanes = p0,
        showHelicopters = p1,
        markerContent = p2,
        labelContent = p4.labelConfig,
        labelSchemeFirst = p4.colorSchemes.first,
        labelSchemeSecond = p4.colorSchemes.second,
        labelSchemeThird = p4.colorSchemes.third,
        markerUnits = p5,
        markerColor = p4.markerStyle,
        mapSetting = p4.mapSettings)
