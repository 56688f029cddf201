package app.myflights2

/**
 * The phase of a tracked flight, as app/aircraft/FlightStatus works it out. Callers compare
 * phases, so the declaration order is the order a flight passes through them; Cancelled comes
 * first, so it is neither upcoming nor in progress.
 */
enum class FlightPhase {
    Cancelled,
    ScheduledToDepart,
    AwaitingGateDeparture,
    TaxiingForDeparture,
    Airborne,
    TaxiingOnArrival,
    AwaitingGateArrival,
    Arrived;

    // FlightPhase.from(flight) is in FlightPhaseOfFlight.kt, beside MFFlight's other callers.
    companion object
}
