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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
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
import app.airport.board.BannerItemContent
import app.airport.board.FlightCard
import app.airport.board.TerminalSheetContent
import androidx.compose.material3.ModalBottomSheet
import kotlinx.coroutines.launch
import app.airport.board.AirportBoardScreenArgs
import app.theme.extendedColorScheme
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.api.models.FlightStatus
import com.dorvenia.planefinder.data.settings.AirportDirection
import androidx.compose.material3.TabRow as MaterialTabRow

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
        onTrack = { flight ->
            // The map shows the flight by its transponder hex; the board is left for it.
            navController.navigate(
                R.id.mapFragment, bundleOf("hex" to flight.liveAdshex),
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

/**
 * The flights whose number, airline or airport at the other end contains [query], ignoring case.
 */
fun searchFlights(direction: AirportDirection, query: String, flights: List<FlightStatus>): List<FlightStatus> {
    val term = query.trim()
    if (term.isEmpty()) return flights
    return flights.filter { flight ->
        val other = flight.getAirport(direction.inverted)
        listOfNotNull(flight.flightNumber.toString(), flight.airline?.name, other?.iata, other?.icao, other?.name, other?.city)
            .any { it.contains(term, ignoreCase = true) }
    }
}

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

/** Shown while the board loads. */
@Composable
fun LoadingList(direction: AirportDirection, airportName: String? = null) {
    Column(modifier = Modifier.fillMaxSize()) {
        DirectionHeader(direction, collapsed = true, airportName = airportName)
        Box(modifier = Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}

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

/**
 * One flight of the board as its card: a live flight wears the live label; a selected card offers
 * Open, which follows a live flight on the map, and Close, which lets it go again.
 */
@Composable
fun BoardFlightCard(direction: AirportDirection, flight: FlightStatus, selected: Boolean, onSelected: (String?) -> Unit, onTrack: ((FlightStatus) -> Unit)?) {
    FlightCard(
        direction, flight,
        showGate = flight.liveAdshex != null,
        showAirline = selected,
        onSelect = { if (it.liveAdshex != null) onTrack?.invoke(it) },
        onRetry = { onSelected(it.id) },
        onClose = { onSelected(null) },
    )
}

/**
 * The board: upcoming and recent tabs, the terminal filter when flights use more than one terminal,
 * and the list of flights, loaded for [airportCode] through [viewModel].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AirportBoardContent(
    airportCode: String,
    direction: AirportDirection,
    payload: AirportPayload?,
    viewModel: AirportBoardViewModel,
    onSearch: () -> Unit,
    onTrack: ((FlightStatus) -> Unit)?,
    onPerformance: (() -> Unit)?,
    shouldShowAds: Boolean = false,
    onUpsell: () -> Unit = {},
) {
    LaunchedEffect(airportCode, direction) { viewModel.loadBoard(airportCode, direction) }
    val board by viewModel.board.collectAsState()
    var tab by rememberSaveable { mutableIntStateOf(0) }
    var terminals by remember { mutableStateOf(emptyList<String>()) }
    var showTerminals by remember { mutableStateOf(false) }
    var refreshing by remember { mutableStateOf(false) }
    var selected by rememberSaveable { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    val airportName = payload?.overview?.airportName
    when (val state = board) {
        is AirportBoardViewModel.BoardState.Loading -> LoadingList(direction, airportName)
        is AirportBoardViewModel.BoardState.Error -> Column {
            DirectionHeader(direction, collapsed = false, airportName = airportName)
            EmptyState(direction, isScheduledTab = tab == 0)
        }
        is AirportBoardViewModel.BoardState.Presenting -> Column(modifier = Modifier.fillMaxSize()) {
            DirectionHeader(direction, collapsed = false, airportName = airportName)
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
                TextButton(onClick = onSearch) {
                    Text(stringResource(if (direction == AirportDirection.DEPARTURES) R.string.departures_search_hint else R.string.arrivals_search_hint))
                }
                if (onPerformance != null) {
                    TextButton(onClick = onPerformance) { Text(stringResource(R.string.airport_performance)) }
                }
            }
            MaterialTabRow(selectedTabIndex = tab) {
                Tab(selected = tab == 0, onClick = { tab = 0 }, text = { Text(stringResource(R.string.board_upcoming)) })
                Tab(selected = tab == 1, onClick = { tab = 1 }, text = { Text(stringResource(R.string.board_recent)) })
            }
            val allTerminals = state.flightIdentifiers
            // With more than one terminal the board can be narrowed to some of them, chosen in a sheet.
            if (allTerminals.size > 1) {
                FilterChip(
                    selected = terminals.isNotEmpty(),
                    onClick = { showTerminals = true },
                    modifier = Modifier.padding(horizontal = 16.dp),
                    label = {
                        Text(if (terminals.isEmpty()) stringResource(R.string.all_terminals) else stringResource(R.string.terminal_fmt, terminals.joinToString(", ")))
                    },
                )
            }
            if (showTerminals) {
                ModalBottomSheet(onDismissRequest = { showTerminals = false }) {
                    TerminalSheetContent(
                        onDismiss = { showTerminals = false },
                        terminals = allTerminals,
                        selectedTerminals = terminals,
                        onTerminalSelected = { terminal -> terminals = if (terminal in terminals) terminals - terminal else terminals + terminal },
                    )
                }
            }
            val flights = filterFlightsByStatus(direction, terminals, if (tab == 0) state.entriesScheduled else state.entriesRecent)
            // Pulling the list down loads the board again.
            PullToRefreshBox(
                isRefreshing = refreshing,
                onRefresh = {
                    scope.launch {
                        refreshing = true
                        viewModel.loadBoard(airportCode, direction)
                        refreshing = false
                    }
                },
                modifier = Modifier.fillMaxSize(),
            ) {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Without the ad-free feature the list opens with a banner and its premium prompt.
                    if (shouldShowAds) item { BannerItemContent { onUpsell() } }
                    if (flights.isEmpty()) item { EmptyState(direction, isScheduledTab = tab == 0) }
                    items(flights, key = { it.id }) { BoardFlightCard(direction, it, it.id == selected, { selected = it }, onTrack) }
                }
            }
        }
    }
}

/**
 * The board's search: a query field over both lists of the loaded board, with the empty state when
 * nothing matches.
 */
@Composable
fun AirportBoardSearch(direction: AirportDirection, viewModel: AirportBoardViewModel, onTrack: ((FlightStatus) -> Unit)?) {
    val board by viewModel.board.collectAsState()
    var query by rememberSaveable { mutableStateOf("") }
    var selected by rememberSaveable { mutableStateOf<String?>(null) }
    val state = board as? AirportBoardViewModel.BoardState.Presenting
    val flights = state?.let { searchFlights(direction, query, it.entriesScheduled + it.entriesRecent) }.orEmpty()
    Column(modifier = Modifier.fillMaxSize()) {
        OutlinedTextField(
            value = query,
            onValueChange = { query = it },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            singleLine = true,
            placeholder = {
                Text(stringResource(if (direction == AirportDirection.DEPARTURES) R.string.departures_search_hint else R.string.arrivals_search_hint))
            },
        )
        if (flights.isEmpty()) {
            EmptyState(direction, isScheduledTab = true, isSearch = query.isNotBlank())
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(flights, key = { it.id }) { BoardFlightCard(direction, it, it.id == selected, { selected = it }, onTrack) }
            }
        }
    }
}
