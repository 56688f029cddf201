/*
 * Builds the navigation graph for an airport board with two routes, "board" and "search". Both
 * routes get the same airport code, direction, callbacks, board view model and selected-status
 * state, so a status picked on one route is seen on the other. The routes cross-fade: the board
 * fades out as search fades in, and the reverse on back.
 */
package app.airport.board

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.api.models.FlightStatus
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.ui.airport.board.AirportBoardViewModel
import app.myflights2.MyFlightCandidate as FlightKey
import androidx.compose.runtime.currentComposer
import purchase.TimelineAction

/**
 * Implements (NavGraphBuilder) -> Unit, so an instance can be passed wherever a graph-building
 * lambda is expected.
 */
internal class AirportNavGraph(
    private val appState: NavHostController,
    private val airportCode: String,
    private val direction: AirportDirection,
    private val payload: AirportPayload?,
    private val onFilterChange: (FlightStatus) -> Unit,
    private val onSelect: (FlightStatus) -> Unit,
    private val boardViewModel: AirportBoardViewModel,
    private val searchViewModel: MainActivityViewModel,
    private val tabRow: @Composable (Modifier) -> Unit,
    private val onQueryChange: (TimelineAction) -> Unit,
    private val selectedStatus: MutableState<FlightKey?>,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(graph: NavGraphBuilder) {
        // The board route fades out when search is pushed over it and fades back in when search is
        // popped.
        graph.composable(
            "board",
            exitTransition = { fadeOut() },
            popEnterTransition = { fadeIn() },
        ) {
            // The board composable is built as an object and then invoked with the destination's
            // scope (this), its back-stack entry (it), the current composer and 0.
            AirportBoardComposable(
                navController = appState,
                airportCode = airportCode,
                direction = direction,
                payload = payload,
                onFilterChange = onFilterChange,
                onSelect = onSelect,
                boardViewModel = boardViewModel,
                searchViewModel = searchViewModel,
                tabRow = tabRow,
                onQueryChange = onQueryChange,
                selectedStatus = selectedStatus,
            ).invoke(this, it, currentComposer, 0)
        }
        // Search fades in when pushed and fades out when popped. It receives neither the payload,
        // tab row, search view model nor query callback.
        graph.composable(
            "search",
            enterTransition = { fadeIn() },
            popExitTransition = { fadeOut() },
        ) {
            SearchComposable(
                appState = appState,
                airportCode = airportCode,
                direction = direction,
                onFilterChange = onFilterChange,
                onSelect = onSelect,
                boardViewModel = boardViewModel,
                selectedStatus = selectedStatus,
            )
        }
    }
}
