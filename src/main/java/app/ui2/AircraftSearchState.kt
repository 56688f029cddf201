package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import components.AircraftSearchStateName

/**
 * A search screen's state: the typed query, whether the search field is active, and the results of the search for
 * the current query. [search] maps a query to its matches (the repositories' MetadataSearchResult lists); anything
 * else it returns counts as no match. A new query drops the results of the old one until its own search finishes.
 */
class AircraftSearchState(initialQuery: String?, private val search: suspend (TextFieldValue) -> Any?) {
    private val queryState: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(initialQuery ?: ""))
    private var running by mutableStateOf(false)

    /** Counts the search key's presses: each one searches the current query again. */
    internal var searchRequests by mutableIntStateOf(0)
        private set

    /** The results for the current query; null until a search for it has finished. */
    var results: List<MetadataSearchResult>? by mutableStateOf(null)
        private set

    /** Whether the search field is active (focused and expanded). */
    val active: MutableState<Boolean> = mutableStateOf(false)

    /** [active] under the name the filter screens set it by. */
    val toggleState: MutableState<Boolean> get() = active

    /** The typed query's text. */
    fun query(): String = queryState.value.text

    /** The typed query with its selection, as the text field shows it. */
    fun currentValue(): TextFieldValue = queryState.value

    fun onQueryChange(text: String) = onValueChange(queryState.value.copy(text = text))

    fun onValueChange(value: TextFieldValue) {
        if (value.text != queryState.value.text) results = null
        queryState.value = value
    }

    /** The keyboard's search key: searches the current query again (rememberSearchState runs it). */
    fun onSearch() {
        searchRequests++
    }

    /** Searches the current query and keeps what it finds, unless the query changed meanwhile. */
    suspend fun runSearch() {
        val query = queryState.value
        if (query.text.isBlank()) return
        running = true
        try {
            val found = search(query)
            // A query typed while this search ran gets its own search: these results are for the old one.
            if (query.text == queryState.value.text) {
                results = (found as? List<*>).orEmpty().filterIsInstance<MetadataSearchResult>()
            }
        } finally {
            running = false
        }
    }

    /** True while a search runs. */
    fun isEnabled(): Boolean = running

    fun results(): List<MetadataSearchResult> = results.orEmpty()

    fun state(): AircraftSearchStateName = when {
        query().isBlank() -> AircraftSearchStateName.NavHost
        results == null -> AircraftSearchStateName.Loading
        results.orEmpty().isEmpty() -> AircraftSearchStateName.NoResults
        else -> AircraftSearchStateName.Content
    }
}

/**
 * An [AircraftSearchState] kept for the composition, searching with [onSearch] each time the query's text changes or
 * the search key is pressed (a change while a search runs cancels it and searches the new text).
 */
@Composable
fun rememberSearchState(onSearch: suspend (TextFieldValue) -> Any?, initialQuery: String? = null): AircraftSearchState {
    val search by rememberUpdatedState(onSearch)
    val state = remember { AircraftSearchState(initialQuery) { search(it) } }
    LaunchedEffect(state, state.query(), state.searchRequests) { state.runSearch() }
    return state
}
