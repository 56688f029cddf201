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
import com.dorvenia.planefinder.ui.airport.board.AirportBoardSearch
import com.dorvenia.planefinder.ui.airport.board.AirportBoardViewModel
import app.auth.SessionDataStoreManager
import androidx.compose.ui.platform.LocalContext
import com.dorvenia.planefinder.data.auth.AuthState
import purchase.TimelineAction as UpsellType
import com.dorvenia.planefinder.ui.timeline.TimelineMode

/**
 * The board's own navigation: the board itself, and its search pushed on top. Both share one view
 * model, so the search looks through the board already loaded. A null [boardViewModel] takes the
 * destination's own.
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
                onTimeline = { flight ->
                    // The flight's timeline, found by its number.
                    val number = flight.flightNumber.toString()
                    onTimeline(TimelineAction(TimelineMode.FLIGHT_NUMBER, number, number))
                },
                authState = authState,
                onUpsell = { onPurchase(PurchaseAction(UpsellType.AirportBoard.name)) },
                onViewMyFlights = { onViewMyFlights(ActionAirportBoardScreenToMyFlightsScreen(true)) },
            )
        }
        composable("search") {
            AirportBoardSearch(direction, viewModel, onTrack)
        }
    }
}
