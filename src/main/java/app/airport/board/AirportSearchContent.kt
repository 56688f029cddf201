/*
 * Bridges an AircraftSearchState to AirportSearchBar: the query text and the bar's loading flag
 * are read from the state, and edits and submits go back to it. The placeholder text depends on
 * the board direction.
 */
package app.airport.board

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.RowScope
import app.ui2.AircraftSearchState
import app.ui2.AirportSearchBar
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.AirportDirection

@Composable
fun RowScope.AirportSearchContent(
    search: AircraftSearchState,
    direction: AirportDirection
) {
    val query = search.query()

    val onQueryChange: (String) -> Unit = { it: String ->
        search.onQueryChange(it)
    }

    // The submitted text is dropped, because search.onSearch() is called without it.
    val onSearch: (String) -> Unit = {
        search.onSearch()
    }

    val isLoading = search.isEnabled()

    // The when must cover every AirportDirection value, so a new direction needs its own
    // placeholder branch.
    val placeholder = when (direction) {
        AirportDirection.ARRIVALS -> stringResource(R.string.arrivals_search_hint)
        AirportDirection.DEPARTURES -> stringResource(R.string.departures_search_hint)
    }

    AirportSearchBar(
        query = query,
        onQueryChange = onQueryChange,
        onSearch = onSearch,
        isLoading = isLoading,
        placeholder = placeholder
    )
}
