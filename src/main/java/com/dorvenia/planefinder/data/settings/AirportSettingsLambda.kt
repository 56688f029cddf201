package com.dorvenia.planefinder.data.settings

/**
 * Parameter order fixes the mapping: p1 fills statsDisplay and p2 fills statsPanel.
 */
internal suspend fun airportSettingsLambda(
    p0: AirportDirection,
    p1: SettingMode,
    p2: PerformanceCategory,
    p3: SettingChoice
): AirportSettings {
    return AirportSettings(
        airportDirection = p0,
        statsDisplay = p1,
        statsPanel = p2,
        airportAutoSelect = p3
    )
}
