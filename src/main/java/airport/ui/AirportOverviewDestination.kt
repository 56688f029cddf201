package airport.ui

import airportoverview.AirportOverviewArgs
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.dorvenia.planefinder.api.models.AirportPayload

/**
 * The overview destination's content: the airport's detail, with the board, performance, daylight,
 * the upsell and back wired to [navController].
 */
@Composable
fun AirportOverviewContent(navController: NavController, args: AirportOverviewArgs) {
    AirportDetail(
        args.airportCode, args.payload,
        onNavigateToAirportBoard = remember(navController) { AirportNavigator(navController) },
        onNavigateToAirportPerformance = remember(navController) { NavigateToAirportPerformance(navController) },
        onNavigateToAirportDaylight = remember(navController) {
            { payload: AirportPayload -> navController.navigate(AirportDaylightAction2(payload).actionId, bundleOf("payload" to payload)) }
        },
        onNavigateToPurchase = remember(navController) { NavigateToUpsell(navController) },
        onNavigatePop = remember(navController) { { navController.popBackStack(); Unit } },
    )
}
