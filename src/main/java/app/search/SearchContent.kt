/*
 * Renders the search screen: a back arrow and search field, then recent searches, loading
 * placeholders, a no-results message or the result list. Recent searches and the airport code type
 * come from the view model's settings flows, and the playback start time comes from the map view
 * model. Choosing a result first saves the trimmed query as a recent search, then dispatches on
 * the type of the result's relevant object. An out-of-coverage pick is held in remembered state,
 * and the sheet shows while that state is set; dismissing the sheet clears it.
 */
package app.search

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import app.myflights2.MyFlightCandidate
import app.ui2.OutOfCoverageSheet
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.aircraft.Aircraft
import app.aircraft.AircraftRegistry
import app.airport.Airport
import app.search.field.SearchFieldState
import app.search2.SearchResult
import app.theme.appColors
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.api.models.ItemType
import com.dorvenia.planefinder.api.models.SearchData
import com.dorvenia.planefinder.data.settings.AirportCodeType
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.ui.map.MapViewModel
import com.dorvenia.planefinder.ui.timeline.TimelineMode
import com.dorvenia.planefinder.utils.PromotedSearchResult
import kotlinx.coroutines.launch
import search.SearchField

/**
 * The search screen's body: the search field, then the recent searches while nothing is typed,
 * placeholders while the first results load, and the results of the typed query. Choosing a result
 * keeps the query among the recent searches and opens the result: a live aircraft on the map, an
 * airport's board, a past aircraft or flight on its timeline, a promoted result's page; a flight
 * out of coverage opens the out-of-coverage sheet, which offers to add it to My Flights.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchContent(
    state: List<SearchResult>?,
    contentPadding: PaddingValues,
    mapViewModel: MapViewModel?,
    sheetState: SheetState,
    onNavigateToTimeline: (mode: TimelineMode, flightNumber: String?, aircraftDbKey: String?) -> Unit,
    onNavigateToWebContent: (url: String) -> Unit,
    onNavigateToAirportBoard: (icao: String, initialDirection: AirportDirection, payload: AirportPayload?) -> Unit,
    onNavigateToSFP: (icao: String, time: Long) -> Unit,
    onMyFlightsClick: () -> Unit,
    onPurchaseClick: () -> Unit,
    searchFieldState: SearchFieldState,
    viewModel: SearchViewModel,
    playback: Boolean,
) {
    // This scope launches the saves and clears of recent searches, and it is cancelled when the
    // composable leaves.
    val scope = rememberCoroutineScope()
    // Where no back-dispatcher owner is provided, the back arrow does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // The flow is remembered per view model, so it is not rebuilt on recomposition. The value is
    // null until settings emit.
    val recentSearches by remember(viewModel) { viewModel.settings.getRecentSearchesFlow() }.collectAsState(initial = null)
    // The code type reads IATA until the stored setting arrives.
    val airportCodeType by remember(viewModel) { viewModel.settings.getAirportCodeTypeFlow() }
        .collectAsState(initial = AirportCodeType.IATA)
    // Without a map view model, or with no playback start time, this falls back to the current
    // wall-clock millis.
    val startTime = mapViewModel?.playbackStartTime?.collectAsState()?.value ?: System.currentTimeMillis()
    var outOfCoverage by remember { mutableStateOf<MyFlightCandidate?>(null) }
    // Whether this raw text is blank picks the body below. The trimmed text is what gets saved, so
    // "  BA149 " is stored as "BA149".
    val query = searchFieldState.value.value.text

    // The save is only launched, so the navigation below does not wait for it to finish.
    val onSelected: (SearchResult) -> Unit = { result ->
        scope.launch(block = addRecentSearchBlock(viewModel, query.trim()))
        when (val item = result.relevantObject) {
            is Aircraft -> {
                // Looks up the live aircraft entry with the same ICAO hex. When none matches, null
                // is passed to onSelectMarker.
                mapViewModel?.onSelectMarker(AircraftRegistry.getAll().firstOrNull { it.aircraft.icaoHex == item.icaoHex })
                // Closed directly, as app.search.SearchResultHandler closes it on a result.
                viewModel.setActive(false)
            }
            is Airport -> onNavigateToAirportBoard(item.icao, AirportDirection.DEPARTURES, null)
            is SearchData.HistoricAircraft -> onNavigateToTimeline(TimelineMode.ADSHEX, null, item.adshex)
            is SearchData.HistoricFlight -> {
                // An out-of-coverage row is a flight with a scheduled departure; the sheet looks it up by that time.
                val scheduled = item.departureTimeScheduled
                // Both the out-of-coverage type and a scheduled time are needed. An
                // out-of-coverage row without a scheduled time falls through to the timeline
                // branches.
                if (result.type == ItemType.OutOfCoverageFlight && scheduled != null) {
                    // The candidate is named by its flight number, else its callsign, else an
                    // empty string.
                    outOfCoverage = MyFlightCandidate(item.flightNumber ?: item.callsign.orEmpty(), scheduled)
                } else if (item.flightNumber != null) {
                    // Opens the timeline by flight number whenever one is present, even if a
                    // callsign is also set.
                    onNavigateToTimeline(TimelineMode.FLIGHT_NUMBER, item.flightNumber, null)
                } else {
                    // With no flight number, the callsign is passed as is, even when it is null.
                    onNavigateToTimeline(TimelineMode.CALLSIGN, item.callsign, null)
                }
            }
            is PromotedSearchResult -> onNavigateToWebContent(item.actionUrl)
        }
    }

    Column(modifier = Modifier.fillMaxSize().padding(top = contentPadding.calculateTopPadding())) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Pressing the arrow behaves like the system back button.
            IconButton(onClick = { backDispatcher?.onBackPressed() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            // Clearing the field sets an empty TextFieldValue, which makes the query blank and
            // brings back the recent searches.
            SearchField(
                query = searchFieldState.value.value,
                onQueryChange = searchFieldState::updateValue,
                onSearchFocusChange = {},
                onClearQuery = { searchFieldState.updateValue(TextFieldValue()) },
                enabled = true,
                modifier = Modifier.weight(1f),
            )
        }
        // The divider separates the field row from the body below.
        HorizontalDivider(color = appColors().divider)
        when {
            // Tapping a recent search fills the field with the cursor at the end, so "LHR" puts it
            // at position 3. onSearch saves the given text as a recent search.
            query.isBlank() -> SearchResultsContent(
                recentSearches = recentSearches,
                onSearch = { scope.launch(block = addRecentSearchBlock(viewModel, it)) },
                onQueryChange = { searchFieldState.updateValue(TextFieldValue(it, TextRange(it.length))) },
                onClearRecentSearches = { scope.launch(block = clearAllRecentSearchesBlock(viewModel)) },
                playback = playback,
            )
            // A null list means the first results are still loading; an empty list means the
            // search finished with nothing.
            state == null -> PlaceholderList()
            state.isEmpty() -> NoResults(playback)
            else -> SearchResultsList(
                results = state,
                airportCodeType = airportCodeType,
                contentPadding = contentPadding,
                onSelected = onSelected,
                onDismiss = { scope.launch(block = addRecentSearchBlock(viewModel, query.trim())) },
                onRemoved = {},
                playback = playback,
                startTime = startTime,
                onNavigateToTimeline = onNavigateToTimeline,
                onNavigateToAirportBoard = onNavigateToAirportBoard,
                onNavigateToSFP = onNavigateToSFP,
            )
        }
    }

    // The sheet is composed only while a candidate is set, and its dismiss callback resets the
    // candidate to null.
    outOfCoverage?.let { candidate ->
        OutOfCoverageSheet(candidate, sheetState, { outOfCoverage = null }, onMyFlightsClick, onPurchaseClick)
    }
}

/**
 * Explains an empty result list, with a different description in playback mode.
 */
@Composable
private fun NoResults(playback: Boolean) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 30.dp, top = 140.dp, end = 30.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.no_results_found), color = appColors().textPrimary, style = MaterialTheme.typography.titleLarge)
        // Playback mode uses its own wording for the empty result.
        Text(
            stringResource(if (playback) R.string.no_results_playback_description_alt else R.string.no_results_found_description),
            color = appColors().textSecondary,
            textAlign = TextAlign.Center,
        )
    }
}
