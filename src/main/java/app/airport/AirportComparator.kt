package app.airport

/**
 * Orders airports by name, ignoring case, then by IATA code, as the airport lists of a country
 * show them.
 */
class AirportComparator : Comparator<Airport> {
    override fun compare(a: Airport, b: Airport): Int =
        compareValuesBy(a, b, { it.name.lowercase() }, { it.iata })
}
