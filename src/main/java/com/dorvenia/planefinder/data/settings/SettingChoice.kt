package com.dorvenia.planefinder.data.settings

/**
 * The weather value an airport page shows first.
 */
enum class SettingChoice {
    TEMPERATURE,
    WIND,
    VISIBILITY
}
