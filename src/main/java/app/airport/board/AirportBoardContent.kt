/*
 * Draws the airport board body inside a Box by switching on the board state: a loading list, an
 * empty state, or the current tab's filtered flights. An error or an empty filtered list calls
 * onRefresh before showing the empty state. On tab 0, a non-empty list also gets a search floating
 * button pinned to the bottom-end corner, with a remembered SearchNavigation as its click handler.
 * Each branch opens its own replace group, and every group is closed on the same path that opened
 * it.
 */
package app.airport.board

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.navigation.NavHostController
import app.settings.Modifiers
import app.settings.shouldExecute
import app.airport.Airport
import app.theme.currentExtendedColorScheme
import com.dorvenia.planefinder.api.models.FlightStatus
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.ui.airport.board.AirportBoardViewModel
import com.dorvenia.planefinder.ui.airport.board.EmptyState
import com.dorvenia.planefinder.ui.airport.board.LoadingList
import com.dorvenia.planefinder.ui.airport.board.filterFlightsByStatus

/**
 * Implements Function3 so an instance can be passed straight as composable BoxScope content,
 * receiving the composer and the change flags as its second and third arguments.
 */
class AirportBoardContent(
    val boardState: AirportBoardViewModel.BoardState,
    val direction: AirportDirection,
    val airport: Airport?,
    val authState: AuthState,
    val onRefresh: () -> Unit,
    val selectedTabIndex: Int,
    val onTabChange: () -> Unit,
    val listState: LazyListState,
    val onFlightTrackClick: (FlightStatus) -> Unit,
    val onTimelineClick: (FlightStatus) -> Unit,
    val onAddMyflightsClick: (FlightStatus) -> Unit,
    val onTripClick: (FlightStatus) -> Unit,
    val searchViewModel: AirportBoardViewModel,
    val searchNavHostController: NavHostController,
    val tabs: List<String>,
) : Function3<BoxScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        var dirty = changed
        // Only the scope's slot (mask 6) is checked, and only when the caller left it empty: with
        // changed = 0, a new scope gives dirty = 4 and the same scope gives 2.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        // The second flag is false only when dirty masked by 0x13 equals 18, meaning bits 2 and 16
        // are set and bit 0 is clear; a false result from shouldExecute leads to skipToGroupEnd.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            when (val state = boardState) {
                is AirportBoardViewModel.BoardState.Loading -> {
                    // Each state has its own group key, so moving from one state to another
                    // replaces the previous branch's slots rather than reusing them.
                    composer.startReplaceGroup(180746335)
                    LoadingList(
                        direction = direction,
                        airport = airport,
                        shouldShowAds = authState.shouldShowAds,
                        composer = composer,
                        changed = 0
                    )
                    composer.endReplaceGroup()
                }
                is AirportBoardViewModel.BoardState.Error -> {
                    composer.startReplaceGroup(180904559)
                    // onRefresh runs each time this branch composes, before EmptyState is drawn.
                    onRefresh()
                    EmptyState(direction = direction, isScheduledTab = selectedTabIndex == 0, composer = composer, changed = 0)
                    composer.endReplaceGroup()
                }
                is AirportBoardViewModel.BoardState.Presenting -> {
                    composer.startReplaceGroup(181237902)
                    // Tab 0 filters the scheduled entries and any other index filters the recent
                    // ones.
                    val filteredFlights = if (selectedTabIndex == 0) {
                        filterFlightsByStatus(direction, tabs, state.entriesScheduled)
                    } else {
                        filterFlightsByStatus(direction, tabs, state.entriesRecent)
                    }
                    val isScheduledTab = selectedTabIndex == 0
                    if (filteredFlights.isNotEmpty()) {
                        composer.startReplaceGroup(181514422)
                        onTabChange()
                        val shouldShowAds = authState.shouldShowAds
                        // A bottom padding of 72 applies only on tab 0, where the search button
                        // sits over the list.
                        val fabBottomPadding = if (isScheduledTab) 72f else 0f
                        AirportFlightList(
                            direction, airport,
                            filteredFlights,
                            listState,
                            shouldShowAds,
                            fabBottomPadding,
                            onFlightTrackClick,
                            onTimelineClick,
                            onAddMyflightsClick,
                            onTripClick,
                            composer,
                            0,
                            0
                        )
                        if (isScheduledTab) {
                            composer.startReplaceGroup(182234490)
                            val fabColor = currentExtendedColorScheme(composer).accent
                            // Alignment needs the BoxScope, which places the button at the
                            // bottom-end corner before the padding of 16 is added.
                            val fabModifier = Modifiers.padding(
                                with(scope) { Modifier.align(Alignment.BottomEnd) }, 16f
                            )
                            // The handler is rebuilt on first composition or when the view model
                            // or nav controller instance differs; otherwise the same
                            // SearchNavigation is passed again.
                            val viewModelChanged = composer.changedInstance(searchViewModel)
                            val inputsChanged = viewModelChanged or composer.changedInstance(searchNavHostController)
                            var onSearchClick = composer.rememberedValue()
                            if (inputsChanged || onSearchClick === Composer.Empty) {
                                onSearchClick = SearchNavigation(searchViewModel, searchNavHostController)
                                composer.updateRememberedValue(onSearchClick)
                            }
                            BoardComposeCalls.FloatingActionButton(
                                onSearchClick as () -> Unit,
                                fabModifier,
                                null,
                                fabColor,
                                0L,
                                null,
                                AirportBoardLambdas.searchFabContent,
                                composer,
                                12582912,
                                116
                            )
                        } else {
                            // An empty group on other tabs keeps starts and ends paired, so the
                            // endReplaceGroup below always closes a group from this if/else.
                            composer.startReplaceGroup(164964607)
                        }
                        composer.endReplaceGroup()
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(183135319)
                        // An empty filtered list is treated like the error state: refresh first,
                        // then EmptyState.
                        onRefresh()
                        EmptyState(direction = direction, isScheduledTab = selectedTabIndex == 0, composer = composer, changed = 0)
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
