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
    Route;

    companion object {
        // The names the search screens use for the same rule types.
        val AIRLINE get() = Airline
        val CALLSIGN get() = Callsign
        val REGISTRATION get() = Registration
        val SQUAWK get() = Squawk
    }
}
