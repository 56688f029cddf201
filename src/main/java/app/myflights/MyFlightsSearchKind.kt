package app.myflights

/** What the two My Flights search fields together look for: a flight number, a route, or not known yet. */
enum class MyFlightsSearchKind {
    Unknown,
    FlightNumber,
    Route,
}
