package com.dorvenia.planefinder.ui.airport.daylight

import androidx.annotation.Keep
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.compose.LocalFragment
import androidx.navigation.fragment.findNavController
import app.ui2.AppScaffold
import com.dorvenia.planefinder.R
import pl.AirportDaylightScreenArgs
import pl.DaylightScreenContent

/**
 * The daylight destination of the navigation graph: sunrise and sunset at the airport of the
 * payload it is opened with, in the airport's own time zone.
 */
@Keep
@Composable
fun AirportDaylightScreen() {
    val fragment = LocalFragment.current
    val navController = fragment.findNavController()
    val payload = remember(fragment) { AirportDaylightScreenArgs.fromBundle(fragment.requireArguments()).payload }
    // The airport is not parcelled with the payload; it is looked up again by the payload's code.
    val airport = remember(payload) { payload.airport ?: payload.apply { initialize() }.airport }
    AppScaffold(
        title = stringResource(R.string.airport_daylight),
        subtitle = payload.overview.airportName.orEmpty(),
        navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
        onNavigationClick = { navController.popBackStack() },
    ) { padding ->
        if (airport != null) DaylightScreenContent(payload.daylightTimes, airport, payload.overview).invoke(padding)
    }
}
