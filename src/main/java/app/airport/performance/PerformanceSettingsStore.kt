/*
 * Extension functions that save the performance screen's direction, timeframe and breakdown
 * choices. Each choice is stored as its enum constant's name, under its own settings key.
 */
package app.airport.performance

import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.data.settings.PerformanceCategory
import com.dorvenia.planefinder.data.settings.SettingMode
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

// The performance screen's choices, stored under the airport keys airportSelectionFlow reads back.

suspend fun SettingsDataStoreManager.setPerformanceDirection(direction: AirportDirection) =
    putSetting(SettingsDataStoreManager.airportSelectedDirection, direction.name)

/**
 * The value stored is mode.name, for example HOURS for SettingMode.HOURS.
 */
suspend fun SettingsDataStoreManager.setPerformanceMode(mode: SettingMode) =
    putSetting(SettingsDataStoreManager.airportSelectedTimeframe, mode.name)

/**
 * The category name goes under the key named airportSelectedBreakdown.
 */
suspend fun SettingsDataStoreManager.setPerformanceCategory(category: PerformanceCategory) =
    putSetting(SettingsDataStoreManager.airportSelectedBreakdown, category.name)
