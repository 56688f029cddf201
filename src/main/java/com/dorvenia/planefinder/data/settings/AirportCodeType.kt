package com.dorvenia.planefinder.data.settings

/**
 * Which airport code the app shows: the three-letter IATA code or the four-letter ICAO code.
 */
enum class AirportCodeType {
    IATA,
    ICAO
}
