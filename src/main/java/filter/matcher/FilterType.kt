package filter.matcher

/** The rule blocks a filter can hold; Filter.activeRules lists the ones that are set. */
enum class FilterType {
    Altitude,
    Speed,
    Classes,
    Sources,
    Aircraft,
    Airline,
    Airport,
    Squawk,
    Registration,
    Callsign,
    Route,
}
