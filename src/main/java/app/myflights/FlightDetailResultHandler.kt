/*
 * Returns a callback that sends each metadata search result, with the view model, the focused
 * query state and the search-type pair state, on to applyRecentSearch.
 */
package app.myflights

import androidx.compose.runtime.MutableState
import app.ui2.MetadataSearchResult
import com.dorvenia.planefinder.api.models.MFFlight
import androidx.compose.runtime.State
import app.flights.SearchType

fun FlightDetailResultHandler(
    viewModel: MyFlightsSearchViewModel,
    activeFlight: State<FocusedQuery?>, alertNumberCardPositions: State<Pair<SearchType, String>>): (MetadataSearchResult) -> Unit = { result ->
    applyRecentSearch(viewModel,
        activeFlight,
        alertNumberCardPositions,
        result)
}
