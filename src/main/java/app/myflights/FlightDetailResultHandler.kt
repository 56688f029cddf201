package app.myflights

import androidx.compose.runtime.MutableState
import app.ui2.MetadataSearchResult
import com.dorvenia.planefinder.api.models.MFFlight
import androidx.compose.runtime.State as r4_2
import app.flights.SearchType

/**
 * Each search result is passed to applyRecentSearch together with the view model, active flight
 * state and card positions.
 */
fun FlightDetailResultHandler(
    viewModel: MyFlightsSearchViewModel,
    activeFlight: r4_2<FocusedQuery?>, alertNumberCardPositions: r4_2<Pair<SearchType, String>>): (MetadataSearchResult) -> Unit = { result ->
    applyRecentSearch(viewModel,
        activeFlight,
        alertNumberCardPositions,
        result)
}
