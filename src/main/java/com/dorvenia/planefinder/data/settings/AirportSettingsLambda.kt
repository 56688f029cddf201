package com.dorvenia.planefinder.data.settings

/**
 * Parameter order fixes the mapping: p1 fills timeframe and p2 fills breakdown.
 */
internal suspend fun airportSettingsLambda(
    p0: AirportDirection,
    p1: SettingMode,
    p2: PerformanceCategory,
    p3: SettingChoice
): AirportSettings {
    return AirportSettings(
        direction = p0,
        timeframe = p1,
        breakdown = p2,
        weather = p3
    )
}
