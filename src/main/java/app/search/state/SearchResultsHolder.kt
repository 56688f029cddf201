package app.search.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import app.search2.SearchResult

/**
 * The state of one search session: the typed query, whether the search field is active, and the
 * results of the last search run (null before the first run finishes).
 */
class SearchResultsHolder(initialQuery: String?) {

    val query: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(initialQuery ?: ""))

    val searchActiveState: MutableState<Boolean> = mutableStateOf(false)

    val results: MutableState<List<SearchResult>?> = mutableStateOf(null)

    /** Replaces the typed query; results of an earlier query are dropped when its text changes. */
    fun updateQuery(value: TextFieldValue) {
        if (value.text != query.value.text) {
            results.value = null
        }
        query.value = value
    }
}
