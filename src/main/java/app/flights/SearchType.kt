package app.flights

/** What the text in a My Flights search field is taken to be. */
enum class SearchType {
    Unknown,
    FlightNumber,
    Carrier,
    DepartureAirport,
    ArrivalAirport,
}
