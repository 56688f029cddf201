package app.myflights

/**
 * The steps of adding a flight: search as you type, then pick a date, then the matching flights.
 * The screen compares steps, so they are declared in that order.
 */
enum class MyFlightsSearchStep {
    LocalSearch,
    DateSelection,
    Results,
}
