package app.airport.board

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.api.models.FlightStatus
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.ui.airport.board.QuickAddSheet
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.sheet.SheetHost
import dp.AirportSelectCallback
import app.myflights2.MyFlightCandidate
import com.dorvenia.planefinder.ui.airport.board.AirportBoardViewModel
import purchase.TimelineAction as UpsellType
import com.dorvenia.planefinder.ui.timeline.TimelineMode
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.MainActivityViewModel

/**
 * The board's own navigation (AirportNavGraph): the board itself, and its search pushed on top.
 * Both share one view model, so the search looks through the board already loaded, and one
 * quick-add selection: a flight added to My Flights from either opens the My Flights sheet over
 * them. A null [boardViewModel] takes the destination's own, a null [mainViewModel] the activity's.
 * The board's row above its tabs leads to the airport's performance.
 */
@Composable
fun AirportBoardNavHost(
    navController: NavHostController,
    airportCode: String,
    direction: AirportDirection,
    payload: AirportPayload?,
    boardViewModel: AirportBoardViewModel?,
    onPerformance: (AirportPerformanceAction) -> Unit,
    onTrack: (FlightStatus) -> Unit,
    onPurchase: (PurchaseAction) -> Unit = {},
    onTimeline: (TimelineAction) -> Unit = {},
    onViewMyFlights: (ActionAirportBoardScreenToMyFlightsScreen) -> Unit = {},
    mainViewModel: MainActivityViewModel? = null,
) {
    val viewModel = boardViewModel ?: viewModel<AirportBoardViewModel>()
    val mainModel = mainViewModel ?: MainActivityViewModel.provide()
    val quickAdd = remember { mutableStateOf<MyFlightCandidate?>(null) }
    val onUpsell: (UpsellType) -> Unit = { onPurchase(PurchaseAction(it.name)) }
    // The flight's timeline, found by its number.
    val onFlightTimeline: (FlightStatus) -> Unit = { flight ->
        val number = flight.flightNumber.toString()
        onTimeline(TimelineAction(TimelineMode.FLIGHT_NUMBER, number, number))
    }
    val performanceRow: @Composable (Modifier) -> Unit = { modifier ->
        val toPerformance = AirportSelectCallback { code, details, board -> onPerformance(AirportPerformanceAction(code, details, board)) }
        @Suppress("UNCHECKED_CAST")
        val onClick = BoardActionInvoker(payload, direction, toPerformance, airportCode) as () -> Unit
        TextButton(onClick = onClick, modifier = modifier) {
            Text(stringResource(R.string.airport_performance))
        }
    }
    // The search's close button leaves it for the board.
    SheetHost(window = null, onDismiss = { navController.popBackStack() }) {
        NavHost(
            navController, startDestination = "board",
            builder = AirportNavGraph(
                navController, airportCode, direction, payload, onTrack, onFlightTimeline,
                viewModel, mainModel, performanceRow, onUpsell, quickAdd,
            ),
        )
    }
    QuickAddSheet(quickAdd, onUpsell) { onViewMyFlights(ActionAirportBoardScreenToMyFlightsScreen(it)) }
}
