package app.filters.ui

/** The rule blocks the editor's "add rule" menu adds with an empty value to fill in. */
enum class FilterKind {
    Altitude,
    Speed,
    Callsign,
    Registration,
    Squawk,
}
