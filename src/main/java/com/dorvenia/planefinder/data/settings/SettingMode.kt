package com.dorvenia.planefinder.data.settings

/**
 * Timeframe of an airport's performance statistics: hour by hour over the last day, or month by
 * month.
 */
enum class SettingMode {
    HOURS,
    MONTHS;

    companion object {
        @JvmStatic
        val LAST_24_HOURS: SettingMode get() = HOURS
    }
}
