package filter.matcher

/** Which end of a flight a destination rule looks at: arriving there, leaving from there, or either. */
enum class Direction {
    Inbound,
    Outbound,
    Both,
}
