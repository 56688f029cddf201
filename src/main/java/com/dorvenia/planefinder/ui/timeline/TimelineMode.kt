/*
 * Maps each timeline mode to the tile grid its info lookup uses: hex codes and callsigns use
 * Aircraft, and flight numbers use Flight.
 */
package com.dorvenia.planefinder.ui.timeline

import timeline.TileGrid

enum class TimelineMode {
    ADSHEX,
    FLIGHT_NUMBER,
    CALLSIGN,
    ;

    val infoMode: TileGrid
        get() = when (this) {
            ADSHEX, CALLSIGN -> TileGrid.Aircraft
            FLIGHT_NUMBER -> TileGrid.Flight
        }
}
