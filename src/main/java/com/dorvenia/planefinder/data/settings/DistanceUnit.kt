package com.dorvenia.planefinder.data.settings

/**
 * Unit for distances. Stored by name in the settings store; miles by default in the US.
 */
enum class DistanceUnit {
    KILOMETERS,
    MILES;

    object DistanceUnitFactory {
        @JvmStatic
        fun create(): DistanceUnit = default()
    }

    companion object {
        @JvmStatic
        fun default(): DistanceUnit = if (RegionDefaults.isUsRegion) MILES else KILOMETERS

        @JvmStatic
        fun defaultUnit(): DistanceUnit = default()

        @JvmStatic
        fun getDefault(): DistanceUnit = default()
    }
}
