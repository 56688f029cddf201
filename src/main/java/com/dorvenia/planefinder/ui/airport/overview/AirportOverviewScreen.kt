/*
 * Hosts the airport overview in a fragment destination, passing the hosting fragment's navigation
 * controller and typed arguments to AirportOverviewContent inside WindowContent.
 */
package com.dorvenia.planefinder.ui.airport.overview

import airportoverview.AirportOverviewArgs
import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.compose.LocalFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import airport.ui.AirportOverviewContent
import app.ui2.WindowContent
import androidx.compose.runtime.currentComposer

@Composable
@Keep
fun AirportOverviewScreen() {
    val fragment = LocalFragment.current
    val navController = fragment.findNavController()
    // navArgs returns a lazy holder, so the arguments are parsed only when its value is read.
    val args = fragment.navArgs<AirportOverviewArgs>()
    WindowContent {
        AirportOverviewContent(navController, args).invoke(currentComposer, 0)
    }
}
