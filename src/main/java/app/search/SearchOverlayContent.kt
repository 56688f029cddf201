/*
 * Builds the full-screen search overlay: a top app bar with the search field laid over it, then a
 * body that switches on the field state's view state between recent searches, loading, a results
 * list and a no-connection message. The field state comes from the view model and is shared by the
 * field, the results collector effect and the body. A launched effect runs SearchResultsCollector
 * with QueryResultHandler as its handler. Choosing a result that carries aircraft details stores
 * them in a local selection state, which shows an aircraft sheet composed after the column. Most
 * callbacks are function objects wrapped in remember, keyed on what they capture, so they are
 * rebuilt only when those inputs change.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.dorvenia.planefinder.data.settings.AirportCodeType
import com.dorvenia.planefinder.ui.map.MapViewModel
import com.dorvenia.planefinder.ui.timeline.TimelineMode
import details.AircraftDetails
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import searchbar.SearchField
import searchbar.SearchResultsCollector
import searchbar.SearchView
import sheets.AircraftSheet
import sheets.NoConnectionMessage
import app.theme.appColors

/**
 * padding supplies the top inset used both for the app bar's window insets and for aligning the
 * search row. expanded is forwarded to the recent searches, results and no-connection views, and
 * in SearchResultHandler it decides whether a tap first calls onClose.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchOverlayContent(
    padding: PaddingValues,
    viewModel: SearchViewModel,
    expanded: Boolean,
    query: String,
    mapState: MapViewModel?,
    onSearch: (TimelineMode, String, String) -> Unit,
    onResultClick: (Any?) -> Unit,
    onRouteSelected: (Any?, Any?, Any?) -> Unit,
    onAircraftClick: (Any?, Any?) -> Unit,
    lastUpdated: State<Long>,
    onPinClick: (Any?) -> Unit,
    onTrackClick: (Any?) -> Unit
) {
    // Holds the aircraft chosen from the results. A non-null value shows the sheet at the end, and
    // ClearSelectionLambda is handed this same state.
    val selectedAircraft = remember { mutableStateOf<AircraftDetails?>(null) }
    // With skipPartiallyExpanded the sheet is either fully expanded or hidden, never at half
    // height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .semantics(properties = remember { SemanticsLambda() })
    ) {
        val context = LocalContext.current
        val keyboardController = LocalSoftwareKeyboardController.current
        // Remembering the flow per view model keeps collectAsState from subscribing to a new flow
        // on every recomposition. IATA is used until the first value arrives.
        val airportCodeType = remember(viewModel) { viewModel.repository.airportCodeType() }
            .collectAsState(AirportCodeType.IATA)
        // Starts as null, so RecentSearches receives null before the repository's first emission.
        val recentSearches = remember(viewModel) { viewModel.repository.recentSearches() }
            .collectAsState(null)

        // Rebuilt when expanded changes, which also changes a key of the collector effect below
        // and restarts it with the new handler.
        val onQueryResult = remember(viewModel, expanded) { QueryResultHandler(viewModel, null, expanded) }
        val searchFieldState = remember { viewModel.searchFieldState }
        // Keyed on the field state and the handler, so collection is cancelled and relaunched
        // whenever either one is replaced.
        LaunchedEffect(searchFieldState, onQueryResult, remember(searchFieldState, onQueryResult) {
            SearchResultsCollector(searchFieldState, onQueryResult, null)
        })

        // Pushes the incoming query into the search field
        LaunchedEffect(query, remember(query, searchFieldState) { QueryUpdater(query, searchFieldState, null) })

        // The bar and the search row share a Box; matchParentSize makes the row cover the bar, and
        // the top padding puts it below the inset.
        Box(modifier = Modifier.wrapContentHeight()) {
            Column {
                TopAppBar(
                    colors = TopAppBarDefaults.topAppBarColors(scrolledContainerColor = appColors().topBarScrolled),
                    windowInsets = WindowInsets(top = padding.calculateTopPadding()),
                    navigationIcon = rememberComposableLambda(1492988677, true, NavigationIconLambda(viewModel)),
                    title = SearchComposables.title
                )
                HorizontalDivider(color = appColors().divider)
            }

            // Search Field
            Row(
                modifier = Modifier
                    .matchParentSize()
                    .padding(top = padding.calculateTopPadding()),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shifts the field 52 dp from the start of the row that overlays the app bar.
                Spacer(modifier = Modifier.width(52.dp))
                // Reads textValue and isSearching from state objects, so typing or a running
                // search recomposes the field. keyboardController can be null when no software
                // keyboard controller is provided.
                SearchField(
                    searchFieldState.textValue.value,
                    remember(searchFieldState) { TextChangeLambda(0, searchFieldState) },
                    remember(searchFieldState) { FieldUpdateLambda(0, searchFieldState) },
                    remember(searchFieldState, keyboardController) {
                        SearchActionLambda(searchFieldState, keyboardController)
                    },
                    searchFieldState.isSearching.value,
                    null
                )
            }
        }

        // Created before the when, so the results branch keys both DismissLambda and
        // SearchResultHandler on this same instance.
        val onClose = remember(viewModel, searchFieldState) { CloseSearchLambda(viewModel, searchFieldState) }

        // Results
        when (searchFieldState.viewState()) {
            // For an empty field, RecentSearches gets three callbacks: RecentSelectLambda acts on
            // the field state, while RouteFilterLambda kind 0 (delete by index) and
            // ClearHistoryLambda act on the view model.
            SearchView.EMPTY -> {
                RecentSearches(
                    recentSearches.value,
                    remember(searchFieldState) { RecentSelectLambda(0, searchFieldState) },
                    remember(viewModel) { RouteFilterLambda(0, viewModel) },
                    remember(viewModel) { ClearHistoryLambda(0, viewModel) },
                    expanded,
                    null
                )
            }

            SearchView.LOADING -> {
                SearchLoading()
            }

            SearchView.RESULTS -> {
                // FilterLambda kind 0 lets the list write a string into the search field. Airport
                // codes follow the type collected above, which is IATA until the setting loads.
                SearchResultsList(
                    searchFieldState.results.value,
                    airportCodeType.value,
                    padding,
                    remember(searchFieldState) { FilterLambda(0, searchFieldState) },
                    remember(onClose) { DismissLambda(0, onClose) },
                    remember(expanded, onClose, mapState, viewModel, onSearch, context, onResultClick) {
                        // Keyed on everything it captures except selectedAircraft, which is the
                        // same remembered state object on every recomposition.
                        SearchResultHandler(
                            expanded,
                            onClose,
                            mapState,
                            viewModel,
                            context,
                            selectedAircraft,
                            onSearch,
                            onResultClick
                        )
                    },
                    expanded,
                    lastUpdated.value,
                    onSearch,
                    onRouteSelected,
                    onAircraftClick,
                    null
                )
            }

            SearchView.NO_NETWORK -> {
                NoConnectionMessage(expanded = expanded)
            }
        }
    }

    // Aircraft sheet
    val aircraft = selectedAircraft.value
    // The sheet sits outside the column, so it is composed only while a selection exists.
    if (aircraft != null) {
        // Created only while the sheet is shown. The pin and track callbacks receive it together
        // with sheetState.
        val scope = rememberCoroutineScope()
        AircraftSheet(
            aircraft,
            sheetState,
            remember { ClearSelectionLambda(0, selectedAircraft) },
            remember(scope, sheetState, onPinClick) { SheetPinLambda(scope, sheetState, onPinClick) },
            remember(scope, sheetState, onTrackClick) { SheetTrackLambda(scope, sheetState, onTrackClick, 0) },
            null
        )
    }
}
