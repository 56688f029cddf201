package com.dorvenia.planefinder.data.settings

/**
 * Unit for altitudes. Stored by name in the settings store.
 */
enum class AltitudeUnit(val symbol: String) {
    FEET("ft"),
    METERS("m");

    /**
     * Formats an altitude given in feet in this unit, e.g. 1000 feet as "305 m".
     */
    fun format(feet: Number): String {
        val value = if (this == METERS) feet.toDouble() / 3.2808 else feet.toDouble()
        return "${Math.round(value)} $symbol"
    }

    object AltitudeUnitFactory {
        @JvmStatic
        fun create(): AltitudeUnit = default()
    }

    companion object {
        @JvmStatic
        fun default(): AltitudeUnit = FEET

        @JvmStatic
        fun defaultUnit(): AltitudeUnit = default()
    }
}
