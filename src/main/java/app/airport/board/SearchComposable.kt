/*
 * Composes the airport board search screen for the search route. The screen's status-change
 * callback is wired to the shared selected-status state, and the filter and select callbacks are
 * passed through unchanged.
 */
package app.airport.board

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.dorvenia.planefinder.api.models.FlightStatus
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.ui.airport.board.AirportBoardViewModel
import app.myflights2.MyFlightCandidate as FlightKey
import androidx.compose.runtime.currentComposer

@Composable
internal fun SearchComposable(
    appState: NavHostController,
    airportCode: String,
    direction: AirportDirection,
    onFilterChange: (FlightStatus) -> Unit,
    onSelect: (FlightStatus) -> Unit,
    boardViewModel: AirportBoardViewModel,
    selectedStatus: MutableState<FlightKey?>,
) {
    // remember has no keys, so the selector is built once and keeps the first selectedStatus it
    // was given. A different state object passed on a later recomposition is ignored.
    val onStatusChange = remember {
        FlightStatusSelector(selectedStatus)
    }
    // Arguments are positional; null is the seventh parameter (no airport source: the airport is looked up by its code).
    AirportBoardSearchScreen(
        appState, airportCode, direction, onFilterChange,
        onSelect, onStatusChange, null, boardViewModel, currentComposer, 0,
    )
}
