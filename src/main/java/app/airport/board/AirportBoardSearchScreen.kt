/*
 * Builds an airport board search screen and its results list. AirportBoardSearchScreen resolves
 * the airport once, either from airportProvider or from a remembered lookup by code. It remembers
 * a coroutine scope and a search function that matches the view model's current scheduled flights
 * against the query. The resulting search state is shared by the top bar and the results content
 * inside ActionButton. Results draws the matches through AirportFlightList and hides the software
 * keyboard when the list moves off its top. Both functions register a recompose lambda carrying
 * their arguments.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.airport.board

import app.airport.Airport
import androidx.compose.runtime.Composer
import actions.NavControllerAction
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
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavHostController
import app.settings.ComposeNodes
import app.settings.shouldExecute
import app.airport.board.AirportBoardOverlay as SearchScreenRecompose
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
fun AirportBoardSearchScreen(
    localNavController: NavHostController,
    code: String,
    direction: AirportDirection,
    onFlightTrackClick: (FlightStatus) -> Unit,
    onTimelineClick: (FlightStatus) -> Unit,
    onAddMyflightsClick: (FlightStatus) -> Unit,
    airportProvider: (() -> Airport?)?,
    viewModel: AirportBoardViewModel,
    composer: Composer,
    changed: Int,
) {
    val restartComposer = composer.startRestartGroup(1553244382)
    // Each parameter has a three-bit slot where 4 means changed and 2 means unchanged, shifted
    // three bits per slot (32/16, 256/128 and so on); the airportProvider slot is set to 0x80000,
    // unchanged, without any comparison.
    val dirty = changed or
        (if (restartComposer.changedInstance(localNavController)) 4 else 2) or
        (if (restartComposer.changed(code)) 32 else 16) or
        (if (restartComposer.changed(direction.ordinal)) 256 else 128) or
        (if (restartComposer.changedInstance(onFlightTrackClick)) 2048 else 1024) or
        (if (restartComposer.changedInstance(onTimelineClick)) 16384 else 8192) or
        0x80000 or
        (if (restartComposer.changedInstance(viewModel)) 8388608 else 4194304)
    var airportSource: (() -> Airport?)?
    if (restartComposer.shouldExecute(dirty and 1, (0x492493 and dirty) != 4793490)) {
        restartComposer.startDefaults()
        val empty = Composer.Empty
        val defaultsDirty: Int
        // When this check fails and no airportProvider is given, the lookup built from code is the source.
        if ((changed and 1) != 0 && !restartComposer.defaultsInvalid) {
            restartComposer.skipToGroupEnd()
            // The airportProvider slot (0x380000) is cleared from the flags used below, as on the
            // lookup path; an explicit provider keeps dirty as it is.
            defaultsDirty = dirty and 0x380000.inv()
            airportSource = airportProvider
        } else if (airportProvider != null) {
            defaultsDirty = dirty
            airportSource = airportProvider
        } else {
            // Default airport source: look the airport up by its code
            val codeChanged = (dirty and 0x70) == 32
            var lookup = restartComposer.rememberedValue()
            if (codeChanged || lookup === empty) {
                lookup = AirportCodeLookup(code)
                restartComposer.updateRememberedValue(lookup)
            }
            airportSource = lookup as () -> Airport?
            defaultsDirty = dirty and 0x380000.inv()
        }
        restartComposer.endDefaults()
        trackScreenView("Airport Board Search", restartComposer, 6)

        // Read from airportSource only on first composition and remembered without keys, so later
        // code or provider changes don't reread it; a null source gives a null airport.
        var airportValue = restartComposer.rememberedValue()
        if (airportValue === empty) {
            airportValue = airportSource?.invoke()
            restartComposer.updateRememberedValue(airportValue)
        }
        val airport = airportValue as Airport?

        var scopeValue = restartComposer.rememberedValue()
        if (scopeValue === empty) {
            // Created once and kept across recompositions; the search block runs its work in this
            // scope's context.
            scopeValue = ComposeNodes.createCoroutineScope(EmptyCoroutineContext, restartComposer)
            restartComposer.updateRememberedValue(scopeValue)
        }
        val scope = scopeValue as CoroutineScope

        val initialSearch: String? = null // the view model keeps no query of its own
        // The block is rebuilt when the scope or view model instance changes, or when the
        // direction slot reads changed ((defaultsDirty and 0x380) == 256).
        val searchChanged = restartComposer.changedInstance(scope) or restartComposer.changedInstance(viewModel) or
            ((defaultsDirty and 0x380) == 256)
        var searchBlock = restartComposer.rememberedValue()
        if (searchChanged || searchBlock === empty) {
            // Ranks the scheduled flights whose number, airport or airline matches the query
            val block: suspend (TextFieldValue) -> List<MetadataSearchResult> = { query ->
                withContext(scope.coroutineContext) {
                    val searchText = query.text.trim().toString()
                    // The board is read when a query runs, so each search sees the current state;
                    // any state other than Presenting yields no results.
                    when (val state = viewModel.board.value) {
                        is AirportBoardViewModel.BoardState.Presenting -> state.entriesScheduled
                            .map { flight ->
                                val airport = flight.getAirport(direction.inverted)
                                // listOfNotNull drops missing airport and airline fields, and list
                                // order decides which phrase supplies the offset, so a
                                // flight-number match wins over an airport-name match.
                                val phrases = listOfNotNull(
                                    flight.flightNumber.toString(),
                                    "${flight.flightNumber.carrier} ${flight.flightNumber.number}",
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
                                    { (it.relevantObject as FlightStatus).getTimes(direction).scheduled },
                                    { it.relevance }
                                )
                            )
                        else -> emptyList()
                    }
                }
            }
            // Results come out ordered by the flight's scheduled time for this direction, with
            // relevance only breaking ties.
            searchBlock = block
            restartComposer.updateRememberedValue(searchBlock)
        }
        // The same search state object goes to both the top bar and the results content.
        val searchResults = rememberSearchState(
            searchBlock as suspend (TextFieldValue) -> Any?,
            initialSearch,
            restartComposer,
            3
        )

        val backIcon = Icons.Filled.Close
        val barColor = currentExtendedColorScheme(restartComposer).barBackground
        val navChanged = restartComposer.changedInstance(localNavController)
        var onBack = restartComposer.rememberedValue()
        // Rebuilt only for a new nav controller instance.
        if (navChanged || onBack === empty) {
            onBack = NavControllerAction(1, localNavController)
            restartComposer.updateRememberedValue(onBack)
        }
        ActionButton(
            null, null, null, null,
            barColor,
            0L, 0L,
            backIcon,
            onBack as () -> Unit,
            null,
            ComposeNodes.create(2033236717, true, SearchTopBar(searchResults, direction), restartComposer),
            null, false, false, false, null, false,
            ComposeNodes.create(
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
        restartComposer.skipToGroupEnd()
        // On a skip, the given provider is kept so the recompose lambda still has a source to
        // pass.
        airportSource = airportProvider
    }
    val recomposeScope = restartComposer.endRestartGroup()
    // The lambda reruns this function with the original changed value, and airportSource takes the
    // provider's place, so a rerun after the lookup path goes through the provider branch with
    // that lookup.
    if (recomposeScope != null) {
        recomposeScope.updateScope(SearchScreenRecompose(
            localNavController, code, direction, onFlightTrackClick, onTimelineClick,
            onAddMyflightsClick, airportSource, viewModel, changed
        ) as (Composer, Int) -> Unit)
    }
}

/**
 * Shows matches without ads, extra padding or a trip callback, and hides the keyboard when the
 * list is scrolled away from the top.
 */
@Suppress("UNCHECKED_CAST")
fun Results(
    searchResults: List<MetadataSearchResult>,
    airport: Airport?,
    direction: AirportDirection,
    rememberLazyListState: LazyListState,
    onFlightTrackClick: (FlightStatus) -> Unit,
    onTimelineClick: (FlightStatus) -> Unit,
    onAddMyflightsClick: (FlightStatus) -> Unit,
    composer: Composer,
    changed: Int,
) {
    val restartComposer = composer.startRestartGroup(1104440712)
    val dirty = changed or
        (if (restartComposer.changedInstance(searchResults)) 4 else 2) or
        (if (restartComposer.changedInstance(airport)) 32 else 16) or
        (if (restartComposer.changed(direction.ordinal)) 256 else 128) or
        (if (restartComposer.changed(rememberLazyListState)) 2048 else 1024) or
        (if (restartComposer.changedInstance(onFlightTrackClick)) 16384 else 8192) or
        (if (restartComposer.changedInstance(onTimelineClick)) 131072 else 65536) or
        (if (restartComposer.changedInstance(onAddMyflightsClick)) 1048576 else 524288)
    // Seven slots here, so the unchanged pattern is 0x92492.
    if (restartComposer.shouldExecute(dirty and 1, (0x92493 and dirty) != 599186)) {
        // When no controller is provided, the value is null and the hide call below does nothing.
        val scrollController = restartComposer.consume(LocalSoftwareKeyboardController) as SoftwareKeyboardController?
        val empty = Composer.Empty
        var scrolledValue = restartComposer.rememberedValue()
        if (scrolledValue === empty) {
            // Despite its name, isScrolled is true only at the very top of the list: item index 0
            // with offset 0.
            scrolledValue = derivedStateOf { rememberLazyListState.firstVisibleItemIndex == 0 && rememberLazyListState.firstVisibleItemScrollOffset == 0 }
            restartComposer.updateRememberedValue(scrolledValue)
        }
        val isScrolled = scrolledValue as State<Boolean>
        var hasScrolledValue = restartComposer.rememberedValue()
        if (hasScrolledValue === empty) {
            hasScrolledValue = mutableStateOf(false)
            restartComposer.updateRememberedValue(hasScrolledValue)
        }
        val hasScrolled = hasScrolledValue as MutableState<Boolean>
        // Keying the effect on this value restarts it each time the list reaches or leaves the
        // top.
        val scrolledKey = isScrolled.value
        // The block reads isScrolled and hasScrolled through state, so it only needs rebuilding
        // for a new keyboard controller.
        val controllerChanged = restartComposer.changed(scrollController)
        var effect = restartComposer.rememberedValue()
        if (controllerChanged || effect === empty) {
            // Hides the keyboard once while isScrolled is false, re-armed when it turns true
            val block: suspend CoroutineScope.() -> Unit = {
                if (!isScrolled.value) {
                    if (!hasScrolled.value) {
                        hasScrolled.value = true
                        scrollController?.hide()
                    }
                } else {
                    hasScrolled.value = false
                }
            }
            effect = block
            restartComposer.updateRememberedValue(effect)
        }
        ComposeNodes.launchedEffect(scrolledKey, effect as Function2<*, *, *>, restartComposer)
        // The search block above builds every result around a FlightStatus, which this cast relies
        // on.
        val flights = searchResults.map { it.relevantObject as FlightStatus }
        val shifted = dirty shl 6
        // Change flags move to the argument positions of this call: direction goes from slot 2 to
        // 0 via shr 6, airport and list state keep slots 1 and 3, the callbacks go from slots 4–6
        // to 6–8 via shl 6, and 0x6000 fills the slot of the false ads argument.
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
        restartComposer.skipToGroupEnd()
    }
    val recomposeScope = restartComposer.endRestartGroup()
    if (recomposeScope != null) {
        // Reruns Results with the same arguments and the original changed value.
        recomposeScope.updateScope(ResultsRecompose(
            searchResults, airport, direction, rememberLazyListState,
            onFlightTrackClick, onTimelineClick, onAddMyflightsClick, changed
        ))
    }
}
