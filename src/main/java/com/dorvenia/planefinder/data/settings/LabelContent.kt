package com.dorvenia.planefinder.data.settings

/**
 * What one text line of an aircraft label shows.
 */
enum class LabelContent {
    FLIGHT_NUMBER,
    REG,
    CALLSIGN,
    ROUTE,
    ALTITUDE,
    SPEED,
    HEADING,
    PLANE_TYPE,
    NONE;

    companion object {
        @JvmStatic
        val TAIL: LabelContent get() = REG

        @JvmStatic
        val AIRCRAFT_TYPE: LabelContent get() = PLANE_TYPE
    }
}
