package filter.matcher

/** What a DestinationDescriptor's identifier names: one airport, a country, or any domestic/international airport. */
enum class DestinationType {
    IATA,
    Country,
    Domestic,
    International,
}
