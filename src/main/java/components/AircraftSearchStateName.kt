package components

/** What a search screen shows for its [app.ui2.AircraftSearchState] (see its state()). */
enum class AircraftSearchStateName {
    /** The query is blank: the screen's own navigation (categories, shortcuts) shows instead of results. */
    NavHost,
    /** A search for the query is running and none has finished for it yet. */
    Loading,
    /** The last search for the query found nothing. */
    NoResults,
    /** The last search found results. */
    Content,
}
