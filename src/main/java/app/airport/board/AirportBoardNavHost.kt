package app.airport.board

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.api.models.FlightStatus
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.ui.airport.board.AirportBoardContent
import com.dorvenia.planefinder.ui.airport.board.QuickAddSheet
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.sheet.SheetHost
import app.myflights2.MyFlightCandidate
import com.dorvenia.planefinder.ui.airport.board.AirportBoardViewModel
import app.auth.SessionDataStoreManager
import androidx.compose.ui.platform.LocalContext
import com.dorvenia.planefinder.data.auth.AuthState
import purchase.TimelineAction as UpsellType
import com.dorvenia.planefinder.ui.timeline.TimelineMode

/**
 * The board's own navigation: the board itself, and its search pushed on top. Both share one view
 * model, so the search looks through the board already loaded, and one quick-add selection: a
 * flight added to My Flights from either opens the My Flights sheet over them. A null
 * [boardViewModel] takes the destination's own.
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
    sessionStore: SessionDataStoreManager = SessionDataStoreManager.getInstance(LocalContext.current),
) {
    val viewModel = boardViewModel ?: viewModel<AirportBoardViewModel>()
    val authState by sessionStore.getAuthState().collectAsState(AuthState())
    val quickAdd = remember { mutableStateOf<MyFlightCandidate?>(null) }
    val onUpsell = { onPurchase(PurchaseAction(UpsellType.AirportBoard.name)) }
    // The flight's timeline, found by its number.
    val onFlightTimeline: (FlightStatus) -> Unit = { flight ->
        val number = flight.flightNumber.toString()
        onTimeline(TimelineAction(TimelineMode.FLIGHT_NUMBER, number, number))
    }
    NavHost(navController, startDestination = "board") {
        composable("board") {
            AirportBoardContent(
                airportCode = airportCode,
                direction = direction,
                payload = payload,
                viewModel = viewModel,
                searchNavController = navController,
                onTrack = onTrack,
                onPerformance = { onPerformance(AirportPerformanceAction(airportCode, payload, direction.name)) },
                onTimeline = onFlightTimeline,
                authState = authState,
                onUpsell = onUpsell,
                quickAdd = quickAdd,
            )
        }
        composable("search") {
            // The search's close button leaves it for the board.
            SheetHost(window = null, onDismiss = { navController.popBackStack() }) {
                SearchComposable(navController, airportCode, direction, onTrack, onFlightTimeline, viewModel, quickAdd)
            }
        }
    }
    QuickAddSheet(quickAdd, onUpsell) { onViewMyFlights(ActionAirportBoardScreenToMyFlightsScreen(true)) }
}
