package app.myflights

/** Which of the two My Flights search fields has the focus. */
enum class FocusedQuery {
    Primary,
    Secondary,
}
