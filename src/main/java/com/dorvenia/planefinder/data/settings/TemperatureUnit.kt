package com.dorvenia.planefinder.data.settings

/**
 * Unit for temperatures. Stored by name in the settings store; Fahrenheit by default in the US.
 */
enum class TemperatureUnit {
    CELSIUS,
    FAHRENHEIT;

    companion object {
        @JvmStatic
        fun default(): TemperatureUnit = if (RegionDefaults.isUsRegion) FAHRENHEIT else CELSIUS
    }
}
