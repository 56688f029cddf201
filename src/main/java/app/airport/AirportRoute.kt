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
) {
    /** The route text: "$" + the from/to label + ",^" + the codes, e.g. "$from A to B,^AAA-BBB". */
    val text: String? get() = expanded
    val originCode: String? get() = departureAirportCode
    /** The country code of the first airport of the route. */
    val originAirport: String? get() = departureAirportCountry
    val destinationCode: String? get() = arrivalAirportCode
    /** The country code of the last airport of the route. */
    val destinationAirport: String? get() = arrivalAirportCountry
}
