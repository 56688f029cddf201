package app.airport.board

import app.airport.Airport
import app.common.ResultSortSelector
import app.navigation.NavControllerAction
import app.theme.currentExtendedColorScheme
import app.ui2.ActionButton
import app.ui2.MetadataSearchResult
import app.ui2.matchOffset
import app.ui2.rememberSearchState
import app.ui2.trackScreenView
import com.dorvenia.planefinder.api.models.FlightStatus
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.ui.airport.board.AirportBoardViewModel
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
fun AirportBoardSearchScreen(
    localNavController: androidx.navigation.d_2,
    code: String,
    direction: AirportDirection,
    onFlightTrackClick: (FlightStatus) -> Unit,
    onTimelineClick: (FlightStatus) -> Unit,
    onAddMyflightsClick: (FlightStatus) -> Unit,
    airportProvider: () -> Airport?,
    viewModel: AirportBoardViewModel,
    composer: l1.l_2,
    changed: Int,
) {
    val restartComposer = composer.q(1553244382)
    val dirty = changed or
        (if (restartComposer.l(localNavController)) 4 else 2) or
        (if (restartComposer.L(code)) 32 else 16) or
        (if (restartComposer.i(direction.ordinal)) 256 else 128) or
        (if (restartComposer.l(onFlightTrackClick)) 2048 else 1024) or
        (if (restartComposer.l(onTimelineClick)) 16384 else 8192) or
        // 0x80000 is always set and falls in the 0x380000 slot that is masked out again at 208 and
        // 219; onAddMyflightsClick adds no bits.
        0x80000 or
        (if (restartComposer.l(viewModel)) 8388608 else 4194304)
    var airportSource: () -> Airport?
    if (restartComposer.D(dirty and 1, (0x492493 and dirty) != 4793490)) {
        restartComposer.x0()
        val empty = l1.l_2.a_2.a
        val defaultsDirty: Int
        // When this check fails, the lookup built from code replaces the airportProvider argument.
        if ((changed and 1) != 0 && !restartComposer.e0()) {
            restartComposer.y()
            defaultsDirty = dirty and 0x380000.inv()
            airportSource = airportProvider
        } else {
            // Default airport source: look the airport up by its code
            val codeChanged = (dirty and 0x70) == 32
            var lookup = restartComposer.g()
            if (codeChanged || lookup === empty) {
                lookup = AirportCodeLookup(code)
                restartComposer.F(lookup)
            }
            airportSource = lookup as () -> Airport?
            defaultsDirty = dirty and 0x380000.inv()
        }
        restartComposer.X()
        trackScreenView("Airport Board Search", restartComposer, 6)

        var airportValue = restartComposer.g()
        // airportSource is invoked only when g() returns the empty sentinel; nothing here keys
        // that on code or airportSource.
        if (airportValue === empty) {
            airportValue = airportSource.invoke()
            restartComposer.F(airportValue)
        }
        val airport = airportValue as Airport?

        var scopeValue = restartComposer.g()
        if (scopeValue === empty) {
            scopeValue = l1.y0_2.f(EmptyCoroutineContext, restartComposer)
            restartComposer.F(scopeValue)
        }
        val scope = scopeValue as CoroutineScope

        val initialSearch = viewModel.searchState
        val searchChanged = restartComposer.l(scope) or restartComposer.l(viewModel) or
            ((defaultsDirty and 0x380) == 256)
        var searchBlock = restartComposer.g()
        if (searchChanged || searchBlock === empty) {
            // Ranks the scheduled flights whose number, airport or airline matches the query
            val block: suspend (o3.j0_2) -> List<MetadataSearchResult> = { query ->
                withContext(scope.coroutineContext) {
                    // Trimming means leading or trailing spaces in the query never change which
                    // phrase matches.
                    val searchText = query.a.b.trim().toString()
                    // The state is read when the search runs; any state other than Presenting
                    // returns an empty list, and recent entries are never searched.
                    when (val state = viewModel.boardState.value) {
                        is AirportBoardViewModel.BoardState.Presenting -> state.entriesScheduled
                            .map { flight ->
                                val airport = flight.airportFor(direction.inverted)
                                // Order sets priority: the first phrase with a non-null offset
                                // wins, so flight numbers outrank airport and airline names, and
                                // listOfNotNull drops missing fields.
                                val phrases = listOfNotNull(
                                    flight.flightNumber.toString(),
                                    "${flight.flightNumber.airlineCode} ${flight.flightNumber.number}",
                                    airport?.iata,
                                    airport?.name,
                                    airport?.city,
                                    airport?.country,
                                    flight.airline?.name,
                                    flight.airline?.iata
                                )
                                // Find the first matching phrase in the list
                                phrases.mapNotNull { phrase -> matchOffset(phrase, searchText) }.firstOrNull()
                                    ?.let { offset ->
                                        MetadataSearchResult(offset, flight, flight.id)
                                    }
                            }
                            .filterNotNull() // Remove null values from the list
                            .sortedWith(
                                compareBy<MetadataSearchResult>(
                                    SearchResultSortKey(0, direction),
                                    ResultSortSelector(2)
                                )
                            )
                        else -> emptyList()
                    }
                }
            }
            searchBlock = block
            restartComposer.F(searchBlock)
        }
        val searchResults = rememberSearchState(
            searchBlock as suspend (o3.j0_2) -> Any?,
            initialSearch,
            restartComposer,
            3
        )

        val backIcon = e1.d_2.a()
        val barColor = g2.c0_2(currentExtendedColorScheme(restartComposer).barBackground)
        val navChanged = restartComposer.l(localNavController)
        var onBack = restartComposer.g()
        if (navChanged || onBack === empty) {
            onBack = NavControllerAction(1, localNavController)
            restartComposer.F(onBack)
        }
        ActionButton(
            null, null, null, null,
            barColor,
            0L, 0L,
            backIcon,
            onBack as () -> Unit,
            null,
            t1.g_2.c(2033236717, true, SearchTopBar(searchResults, direction), restartComposer),
            null, false, false, false, null, false,
            t1.g_2.c(
                -416230520,
                true,
                SearchResultsContent(
                    searchResults, code, direction, airport,
                    onFlightTrackClick, onTimelineClick, onAddMyflightsClick
                ),
                restartComposer
            ),
            restartComposer, 0, 12807558, 68207
        )
    } else {
        restartComposer.y()
        // On the skip path the airportProvider argument is handed on so the recompose callback
        // still receives a source.
        airportSource = airportProvider
    }
    val recomposeScope = restartComposer.Y()
    if (recomposeScope != null) {
        // The original changed value is passed, not dirty, so the bits are worked out again on the
        // next run.
        recomposeScope.d = SearchScreenRecompose(
            localNavController, code, direction, onFlightTrackClick, onTimelineClick,
            onAddMyflightsClick, airportSource, viewModel, changed
        )
    }
}

@Suppress("UNCHECKED_CAST")
fun Results(
    searchResults: List<MetadataSearchResult>,
    airport: Airport?,
    direction: AirportDirection,
    rememberLazyListState: g0.t0_2,
    onFlightTrackClick: (FlightStatus) -> Unit,
    onTimelineClick: (FlightStatus) -> Unit,
    onAddMyflightsClick: (FlightStatus) -> Unit,
    composer: l1.l_2,
    changed: Int,
) {
    val restartComposer = composer.q(1104440712)
    val dirty = changed or
        (if (restartComposer.l(searchResults)) 4 else 2) or
        (if (restartComposer.l(airport)) 32 else 16) or
        (if (restartComposer.i(direction.ordinal)) 256 else 128) or
        (if (restartComposer.L(rememberLazyListState)) 2048 else 1024) or
        (if (restartComposer.l(onFlightTrackClick)) 16384 else 8192) or
        (if (restartComposer.l(onTimelineClick)) 131072 else 65536) or
        (if (restartComposer.l(onAddMyflightsClick)) 1048576 else 524288)
    // 599186 is 0x92492, which covers the seven parameter groups from bit 1 to bit 19 plus bit 0.
    if (restartComposer.D(dirty and 1, (0x92493 and dirty) != 599186)) {
        val scrollController = restartComposer.p(z2.u1_2.p_3) as z2.m3_2?
        val empty = l1.l_2.a_2.a
        var scrolledValue = restartComposer.g()
        if (scrolledValue === empty) {
            scrolledValue = l1.g4_2.d(ListScrolledCheck(rememberLazyListState))
            restartComposer.F(scrolledValue)
        }
        val isScrolled = scrolledValue as l1.r4_2<Boolean>
        var hasScrolledValue = restartComposer.g()
        if (hasScrolledValue === empty) {
            hasScrolledValue = l1.g4_2.f(false)
            restartComposer.F(hasScrolledValue)
        }
        val hasScrolled = hasScrolledValue as l1.w1_2<Boolean>
        val scrolledKey = isScrolled.value
        val controllerChanged = restartComposer.L(scrollController)
        var effect = restartComposer.g()
        if (controllerChanged || effect === empty) {
            // Hides the keyboard once while isScrolled is false, re-armed when it turns true
            val block: suspend CoroutineScope.() -> Unit = {
                if (!isScrolled.value) {
                    if (!hasScrolled.value) {
                        // Setting the flag before calling b() means later runs skip the call until
                        // line 377 clears the flag.
                        hasScrolled.value = true
                        scrollController?.b()
                    }
                } else {
                    hasScrolled.value = false
                }
            }
            effect = block
            restartComposer.F(effect)
        }
        l1.y0_2.e(scrolledKey, effect as suspend CoroutineScope.() -> Unit, restartComposer)
        // This cast throws ClassCastException if any relevantObject is not a FlightStatus.
        val flights = searchResults.map { it.relevantObject as FlightStatus }
        // Shifting left by 6 moves the callback groups into AirportFlightList's slots 7 to 9, e.g.
        // 16384 for onFlightTrackClick becomes 1048576, which falls in 0x380000.
        val shifted = dirty shl 6
        AirportFlightList(
            direction, airport,
            flights, rememberLazyListState, false, 0.0f,
            onFlightTrackClick, onTimelineClick, onAddMyflightsClick, null,
            restartComposer,
            ((dirty shr 6) and 0xe) or 0x6000 or (dirty and 0x70) or (dirty and 0x1c00) or
                (0x380000 and shifted) or (0x1c00000 and shifted) or (shifted and 0xe000000),
            544
        )
    } else {
        restartComposer.y()
    }
    val recomposeScope = restartComposer.Y()
    if (recomposeScope != null) {
        recomposeScope.d = ResultsRecompose(
            searchResults, airport, direction, rememberLazyListState,
            onFlightTrackClick, onTimelineClick, onAddMyflightsClick, changed
        )
    }
}
