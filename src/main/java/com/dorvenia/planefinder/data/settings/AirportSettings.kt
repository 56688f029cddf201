/*
 * Holds the airport screen settings. By default they show arrivals, the last 24 hours, an airline
 * breakdown and temperature weather.
 */
package com.dorvenia.planefinder.data.settings

data class AirportSettings(
    val direction: AirportDirection = AirportDirection.ARRIVALS,
    val timeframe: SettingMode = SettingMode.LAST_24_HOURS,
    val breakdown: PerformanceCategory = PerformanceCategory.AIRLINES,
    val weather: SettingChoice = SettingChoice.TEMPERATURE
)
