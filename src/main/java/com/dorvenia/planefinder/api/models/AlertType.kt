package com.dorvenia.planefinder.api.models

/**
 * What a custom alert watches for. Stored and sent by name.
 */
enum class AlertType {
    Aircraft,
    Airline,
    FlightNumber,
    Registration,
    HexCode,
    Squawk
}
