@file:JvmName("AirportBoardScreenKt")

package com.dorvenia.planefinder.ui.airport.board

import androidx.annotation.Keep
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.compose.LocalFragment
import androidx.navigation.fragment.findNavController
import app.airport.board.AirportBoardNavHost
import app.airport.board.AirportBoardTabs
import app.airport.board.BoardFilterUpdater
import app.airport.board.RefreshAction
import app.airport.board.TabRowContent
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.SecondaryTabRow
import app.airport.Airport
import app.airport.AirportRepository
import app.airport.board.PullRefreshContent
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import app.airport.board.LocalBoardUpsell
import app.airport.board.BooleanCallbackCoroutine
import app.airport.board.QuickAddCoroutine
import app.airport.board.AirportBoardContent as BoardContent
import app.myflights.MyFlightsAddSheet
import app.myflights2.MyFlightCandidate
import app.settings.composeIn
import app.ui2.showAdBanner
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import com.dorvenia.planefinder.data.auth.AuthState
import com.google.android.gms.ads.AdSize
import app.airport.board.TerminalFilter
import kotlinx.coroutines.launch
import app.airport.board.AirportBoardScreenArgs
import app.theme.extendedColorScheme
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.api.models.FlightStatus
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.ui.MainActivityViewModel
import purchase.TimelineAction as UpsellType

/**
 * The board destination of the navigation graph: reads its arguments from the hosting fragment and
 * hosts the board with its search, wired to the outer controller for the screens it leads to.
 */
@Keep
@Composable
fun AirportBoardScreen() {
    val fragment = LocalFragment.current
    val navController = fragment.findNavController()
    val args = remember(fragment) { AirportBoardScreenArgs.fromBundle(fragment.requireArguments()) }
    AirportBoardNavHost(
        navController = rememberNavController(),
        airportCode = args.airportCode,
        direction = args.direction,
        payload = args.payload,
        boardViewModel = null,
        onPerformance = {
            navController.navigate(it.actionId, bundleOf("code" to it.code, "payload" to it.payload, "direction" to it.direction))
        },
        onPurchase = { navController.navigate(it.actionId, bundleOf("upsellType" to it.upsellType)) },
        onTimeline = { navController.navigate(it.actionId, bundleOf("mode" to it.mode, "identifier" to it.identifier, "title" to it.title)) },
        onViewMyFlights = { navController.navigate(it.actionId, bundleOf("useBackNavIcon" to it.useBackNavIcon)) },
        onTrack = { flight ->
            // The map shows the flight by its transponder hex; the board is left for it.
            navController.navigate(
                R.id.mapFragment, bundleOf("adshex" to flight.liveAdshex),
                NavOptions.Builder().setPopUpTo(R.id.mapFragment, true).build(),
            )
        },
    )
}

/**
 * The flights of one board list whose terminal on the board's side is among [terminals]; an empty
 * selection keeps every flight.
 */
fun filterFlightsByStatus(direction: AirportDirection, terminals: List<String>, flights: List<FlightStatus>): List<FlightStatus> =
    if (terminals.isEmpty()) flights
    else flights.filter { it.getLocations(direction).terminal in terminals }

/** The board's title: departures or arrivals, with the airport's name when it is known. */
@Composable
fun DirectionHeader(direction: AirportDirection, collapsed: Boolean, airportName: String? = null) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = if (collapsed) 4.dp else 12.dp)) {
        Text(
            stringResource(if (direction == AirportDirection.DEPARTURES) R.string.departures_board else R.string.arrivals_board),
            color = extendedColorScheme().primaryText,
            style = if (collapsed) MaterialTheme.typography.titleMedium else MaterialTheme.typography.headlineSmall,
        )
        if (!collapsed && airportName != null) {
            Text(airportName, color = extendedColorScheme().secondaryText, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/** Shown while the board loads: the header, the progress and, when ads are shown, the banner. */
@Composable
fun LoadingList(direction: AirportDirection, airport: Airport?, shouldShowAds: Boolean) {
    Column(modifier = Modifier.fillMaxSize()) {
        DirectionHeader(direction, collapsed = true, airportName = airport?.name)
        Box(modifier = Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        if (shouldShowAds) showAdBanner(AdSize.BANNER, showAd = true)
    }
}

/** LoadingList in the form the compiled board bodies call it: the composer and changed flags last. */
@JvmName("LoadingListIn")
fun LoadingList(direction: AirportDirection, airport: Airport?, shouldShowAds: Boolean, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    composeIn(composer) { LoadingList(direction, airport, shouldShowAds) }

/** Shown when a list has no flights: no flights at all, or none matching the search. */
@Composable
fun EmptyState(direction: AirportDirection, isScheduledTab: Boolean, isSearch: Boolean = false) {
    Box(modifier = Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
        Text(
            stringResource(if (isSearch) R.string.board_no_search_results else R.string.board_no_flights),
            color = extendedColorScheme().secondaryText,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/** EmptyState in the form the compiled board bodies call it: the composer and changed flags last. */
@JvmName("EmptyStateIn")
fun EmptyState(direction: AirportDirection, isScheduledTab: Boolean, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    composeIn(composer) { EmptyState(direction, isScheduledTab) }

/**
 * The board: upcoming and recent tabs, the terminal filter when flights use more than one terminal,
 * and the board's body (app.airport.board.AirportBoardContent: the list, the search button on the
 * upcoming tab), loaded for [airportCode] through [viewModel], under the host's [headerRow]. Pulling
 * the list down loads it again (app.airport.board.RefreshAction); a flight added from a card goes to [onAddMyFlights].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
@Composable
fun AirportBoardContent(
    airportCode: String,
    direction: AirportDirection,
    payload: AirportPayload?,
    viewModel: AirportBoardViewModel,
    searchNavController: NavHostController,
    onTrack: ((FlightStatus) -> Unit)?,
    headerRow: @Composable (Modifier) -> Unit = {},
    onTimeline: (FlightStatus) -> Unit = {},
    authState: AuthState = AuthState(),
    onUpsell: () -> Unit = {},
    onAddMyFlights: (FlightStatus) -> Unit = {},
) {
    LaunchedEffect(airportCode, direction) { viewModel.loadBoard(airportCode, direction) }
    val board by viewModel.board.collectAsState()
    // Upcoming and recent flights are the board's two pages, chosen by its tabs or by swiping.
    val pagerState = rememberPagerState { 2 }
    val terminals by viewModel.flights.collectAsState()
    val refreshing = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // A board opened from search has the airport's ICAO code.
    val airport = remember(airportCode) { (AirportRepository.findAirport(airportCode) ?: AirportRepository.markers.values.firstOrNull { it.airport.icao == airportCode })?.airport }
    val airportName = payload?.overview?.airportName ?: airport?.name
    val state = board
    Column(modifier = Modifier.fillMaxSize()) {
        DirectionHeader(direction, collapsed = state is AirportBoardViewModel.BoardState.Loading, airportName = airportName)
        if (state is AirportBoardViewModel.BoardState.Presenting) {
            headerRow(Modifier.padding(horizontal = 8.dp))
            SecondaryTabRow(selectedTabIndex = pagerState.currentPage, indicator = { TabRowContent(pagerState) }) {
                AirportBoardTabs(pagerState, scope, listOf(state.entriesScheduled, state.entriesRecent), direction)
                    .invoke(currentComposer, 0)
            }
            val allTerminals = state.flightIdentifiers
            // With more than one terminal the board can be narrowed to some of them, chosen in a sheet.
            if (allTerminals.size > 1) {
                TerminalFilter(allTerminals, terminals, BoardFilterUpdater(viewModel), Modifier.padding(horizontal = 16.dp))
            }
        }
        // The body reports each time it shows the board (or its empty state), which ends a refresh.
        val shown = remember { { refreshing.value = false } }
        val onTrackFlight: (FlightStatus) -> Unit = { flight -> if (flight.liveAdshex != null) onTrack?.invoke(flight) }
        val pullState = rememberPullToRefreshState()
        PullToRefreshBox(
            isRefreshing = refreshing.value,
            onRefresh = RefreshAction(scope, refreshing, viewModel, airportCode, direction) as () -> Unit,
            modifier = Modifier.fillMaxSize(),
            state = pullState,
            // The board's own indicator, in the accent colour.
            indicator = { PullRefreshContent(pullState, refreshing.value).invoke(this, currentComposer, 0) },
        ) {
            HorizontalPager(pagerState, modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.Top) { page ->
                val body = BoardContent(
                    state, direction, airport, authState, shown, page, shown, rememberLazyListState(),
                    onTrackFlight, onTimeline, onAddMyFlights, onTrackFlight,
                    viewModel, searchNavController, terminals,
                )
                Box(modifier = Modifier.fillMaxSize()) {
                    CompositionLocalProvider(LocalBoardUpsell provides onUpsell) { body(this, currentComposer, 0) }
                }
            }
        }
    }
}

/**
 * The board route's board in the form app.airport.board.AirportBoardComposable calls it (composer,
 * changed flags and default mask last): the board for [airportCode] under the host's [tabRow] row,
 * with the signed-in state of [mainViewModel]; a flight's quick add goes to [onAddMyFlights], the
 * board's upsell to [onUpsell]. The airport is looked up by its code ([airportProvider] is left to
 * that default).
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun AirportBoardScreen(
    navController: NavHostController,
    airportCode: String,
    direction: AirportDirection,
    payload: AirportPayload?,
    onTrack: (FlightStatus) -> Unit,
    onTimeline: (FlightStatus) -> Unit,
    onAddMyFlights: Function1<*, *>,
    airportProvider: (() -> Airport?)?,
    viewModel: AirportBoardViewModel,
    mainViewModel: MainActivityViewModel,
    tabRow: @Composable (Modifier) -> Unit,
    onUpsell: (UpsellType) -> Unit,
    composer: Composer,
    changed: Int,
    default: Int,
) = composeIn(composer) {
    val authState by mainViewModel.authState.collectAsState()
    AirportBoardContent(
        airportCode, direction, payload, viewModel, navController, onTrack,
        headerRow = tabRow,
        onTimeline = onTimeline,
        authState = authState,
        onUpsell = { onUpsell(UpsellType.AirportBoard) },
        onAddMyFlights = onAddMyFlights as (FlightStatus) -> Unit,
    )
}

/**
 * The My Flights sheet for the flight in [quickAdd] (the board's and its search's quick-add), while
 * there is one. Its two ways on hide the sheet first: My Flights ([onViewMyFlights] gets true: with
 * a back icon), or the upsell for the My Flights quick add.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuickAddSheet(quickAdd: MutableState<MyFlightCandidate?>, onUpsell: (UpsellType) -> Unit, onViewMyFlights: (Boolean) -> Unit) {
    quickAdd.value?.let { candidate ->
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val scope = rememberCoroutineScope()
        MyFlightsAddSheet(
            candidate = candidate,
            sheetState = sheetState,
            onDismiss = { quickAdd.value = null },
            onViewMyFlightsClick = {
                scope.launch(block = BooleanCallbackCoroutine(sheetState) { quickAdd.value = null; onViewMyFlights(it) })
            },
            onGoPremiumClick = { scope.launch(block = QuickAddCoroutine(sheetState) { quickAdd.value = null; onUpsell(it) }) },
        )
    }
}

