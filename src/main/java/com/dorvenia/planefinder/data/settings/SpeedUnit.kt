package com.dorvenia.planefinder.data.settings

/**
 * Unit for aircraft speeds. Stored by name in the settings store.
 */
enum class SpeedUnit(val symbol: String) {
    KNOTS("kts"),
    KILOMETERS_PER_HOUR("km/h"),
    MILES_PER_HOUR("mph");

    /**
     * Formats a speed given in knots in this unit, e.g. 100 knots as "185 km/h".
     */
    fun format(knots: Number): String {
        val value = when (this) {
            KNOTS -> knots.toDouble()
            KILOMETERS_PER_HOUR -> knots.toDouble() * 1.852
            MILES_PER_HOUR -> knots.toDouble() * 1.15078
        }
        return "${Math.round(value)} $symbol"
    }

    object SpeedUnitFactory {
        @JvmStatic
        fun create(): SpeedUnit = default()
    }

    companion object {
        @JvmStatic
        val MPH: SpeedUnit get() = MILES_PER_HOUR

        @JvmStatic
        val KMH: SpeedUnit get() = KILOMETERS_PER_HOUR

        @JvmStatic
        fun default(): SpeedUnit = KNOTS

        @JvmStatic
        fun defaultUnit(): SpeedUnit = default()
    }
}
