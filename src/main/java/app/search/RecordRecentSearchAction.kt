package app.search

/** A recent search row's click: selects the row's search text again. */
internal class RecordRecentSearchAction(
    private val searchText: String,
    private val onSearchSelected: (String) -> Unit,
) : () -> Unit {
    override fun invoke() = onSearchSelected(searchText)
}
