package com.dorvenia.planefinder.ui.airport.overview

import airportoverview.AirportOverviewArgs
import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.compose.LocalFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import airport.ui.AirportDetail
import app.ui2.WindowContent
import airport.ui.AirportDaylightAction2
import airport.ui.AirportNavigator
import airport.ui.NavigateToAirportPerformance
import airport.ui.NavigateToUpsell
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf

@Composable
@Keep
fun AirportOverviewScreen() {
    val fragment = LocalFragment.current
    val navController = fragment.findNavController()
    // navArgs is lazy: the arguments are read on args.value, and that read throws if the fragment
    // has no arguments bundle.
    val args = fragment.navArgs<AirportOverviewArgs>()
    WindowContent {
        // The callbacks AirportOverviewContent wires: board, performance, daylight, the upsell and back.
        AirportDetail(
            args.value.airportCode, args.value.payload,
            onNavigateToAirportBoard = remember(navController) { AirportNavigator(navController) },
            onNavigateToAirportPerformance = remember(navController) { NavigateToAirportPerformance(navController) },
            onNavigateToAirportDaylight = remember(navController) {
                { payload -> navController.navigate(AirportDaylightAction2(payload).actionId, bundleOf("payload" to payload)) }
            },
            onNavigateToPurchase = remember(navController) { NavigateToUpsell(navController) },
            onNavigatePop = remember(navController) { { navController.popBackStack(); Unit } },
        )
    }
}
