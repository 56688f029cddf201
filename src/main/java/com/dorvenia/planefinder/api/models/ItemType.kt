package com.dorvenia.planefinder.api.models

/**
 * The kind of a search result row; the server sends it by name in each result's "type".
 */
enum class ItemType {
    Flight,
    Aircraft,
    Airport,
    HistoricAircraft,
    HistoricFlight,
    OutOfCoverageFlight,
    Promoted
}
