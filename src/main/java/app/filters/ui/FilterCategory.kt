package app.filters.ui

/**
 * The parts of the filter editor a user can jump to: the rule sections the editor scrolls to and
 * the categories that open a sub-search (aircraft, airline, airport, route, source).
 */
enum class FilterCategory {
    Altitude,
    Speed,
    Classes,
    Sources,
    Source,
    Aircraft,
    Airline,
    Airport,
    Route,
}
