package app.airport

/**
 * Every field is nullable, so either end of a route may be missing.
 */
data class AirportRoute(
    val expanded: String?,
    val departureAirportCode: String?,
    val departureAirportCountry: String?,
    val arrivalAirportCode: String?,
    val arrivalAirportCountry: String?
)
