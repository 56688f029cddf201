package app.alerts2

/** What an alert search looks for; its name is the {type} of the search and search_sub routes. */
enum class AlertSearchType {
    Aircraft,
    Airline,
}
