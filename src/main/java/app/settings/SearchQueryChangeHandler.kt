package app.settings

class SearchQueryChangeHandler(
    val queryState: l1.w1_2,
    val suggestionState: l1.w1_2,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // Whitespace is trimmed before storing, e.g. "  abc " becomes "abc". Every change clears
        // the suggestion.
        val previous = it.trim()
        queryState.value = previous
        suggestionState.value = ""
    }
}
