package app.ui2

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.airport.Airport
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce

/** Airports found for a search query. */
typealias AirportList = List<Airport>

/** No labels beside a list row's title. */
val NoItems: List<String> = emptyList()

/**
 * The airport search box's state: the typed query and the airports found for it. The screen shows
 * a prompt while the query is blank, nothing while the search runs, then the list or "none found".
 */
class AirportSearchState(query: String = "") {
    enum class State { IDLE, CHECK, LOADED, EMPTY }

    var query by mutableStateOf(query)
    private var found by mutableStateOf<AirportList?>(null)

    fun state(): State {
        val list = found
        return when {
            query.isBlank() -> State.IDLE
            list == null -> State.CHECK
            list.isEmpty() -> State.EMPTY
            else -> State.LOADED
        }
    }

    fun results(): AirportList = found.orEmpty()

    /** The airports found for the current query; null while the search is running. */
    fun show(results: AirportList?) {
        found = results
    }
}

/** Waits for typing to pause before a query is searched. */
@OptIn(FlowPreview::class)
fun Flow<String>.debounceText(): Flow<String> = debounce(300L)

/** Reports each new query with no airports yet: the search for it is in flight. */
fun ((AirportList?, String) -> Unit).inFlight(): suspend (String) -> Unit = { query -> this(null, query) }
