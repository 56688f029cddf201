package app.myflights2

/** A flight number together with its departure time. */
data class MyFlightCandidate(
    val flightNumber: String,
    val departureTime: Long,
)
