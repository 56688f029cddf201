package com.dorvenia.planefinder.data.settings

/**
 * Time zone that playback times are shown in.
 */
enum class SettingsValue {
    LOCAL,
    UTC,
    AIRPORT
}
