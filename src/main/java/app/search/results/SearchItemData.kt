package app.search.results

/** The data a search row draws while its result is still loading: only a label, empty by default. */
data class SearchItemData(val label: String) {
    companion object {
        val EMPTY = SearchItemData("")
    }
}
