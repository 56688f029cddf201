package app.myflights2

/**
 * The phase of a tracked flight. Callers compare phases, so the declaration order is the order a
 * flight passes through them; Cancelled comes last, after Arrived.
 */
enum class FlightPhase {
    ScheduledToDepart,
    Departed,
    AwaitingGateDeparture,
    TaxiingForDeparture,
    Airborne,
    GateArrival,
    TaxiingOnArrival,
    AwaitingGateArrival,
    Arrived,
    Cancelled;

    // FlightPhase.from(flight) is in FlightPhaseOfFlight.kt, beside MFFlight's other callers.
    companion object
}
