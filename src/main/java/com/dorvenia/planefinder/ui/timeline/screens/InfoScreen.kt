/*
 * Builds the timeline info sheet. InfoScreen reads its navigation arguments from the hosting
 * fragment and hands them, with that fragment's nav controller, to InfoScreenNavHost inside
 * WindowContent. InfoScreenImpl keeps three fetch results, each starting as Loading, and fills
 * them from background loads keyed on mode and label. It passes those states, together with the
 * auth state and callbacks, to InfoScreenContent under a TextButton titled sheetLabel.
 * TimelineInfoSheet is a tab that scrolls a shared pager to its own page when tapped.
 */
package com.dorvenia.planefinder.ui.timeline.screens

import purchase.TimelineAction
import androidx.annotation.Keep
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.fragment.compose.LocalFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import arguments.InfoScreenArgs
import com.dorvenia.planefinder.api.models.AircraftInformation
import com.dorvenia.planefinder.api.models.FlightInformation
import com.dorvenia.planefinder.api.models.Photo
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.ui.timeline.TimelineMode
import components.TextButton
import app.ui2.WindowContent
import app.ui2.trackScreenView
import info.aircraftInformation
import info.flightInformation
import info.infoApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import hk.FetchResult
import photo.fetchPhotos
import photo.jsonV3Api
import timeline.TileGrid

@Keep
@Composable
fun InfoScreen() {
    val fragment = LocalFragment.current
    val navController = fragment.findNavController()
    val args = fragment.navArgs<InfoScreenArgs>()
    WindowContent {
        InfoScreenNavHost(
            navController = navController,
            args = args,
        )
    }
}

@Composable
fun InfoScreenImpl(
    mode: TimelineMode,
    label: String,
    sheetLabel: String,
    viewModel: MainActivityViewModel = MainActivityViewModel.provide(),
    onClick_sourceUpdated: (String) -> Unit = {},
    onClick_timelineAction: (TimelineAction) -> Unit = {},
) {
    trackScreenView("Timeline Info")

    val scope = rememberCoroutineScope()

    // Collected as Compose state, so auth changes recompose the content that reads it.
    val authState = viewModel.authState().collectAsState()

    // Only one of aircraftInfo and flightInfo is ever assigned for a given mode. For example,
    // FLIGHT_NUMBER maps to Flight, so only flightInfo is set and aircraftInfo stays Loading.
    val aircraftInfo = remember { mutableStateOf<FetchResult<AircraftInformation?>>(FetchResult.Loading) }
    val flightInfo = remember { mutableStateOf<FetchResult<FlightInformation?>>(FetchResult.Loading) }
    val photos = remember { mutableStateOf<FetchResult<List<Photo>>>(FetchResult.Loading) }
    // The states above are remembered without keys, so when mode or label changes the previous
    // results stay shown until the new loads assign them; they are not reset to Loading.
    LaunchedEffect(mode, label) {
        // Both loads run in the effect's own scope, so they are cancelled when the keys change.
        launch {
            when (mode.infoMode) {
                TileGrid.Aircraft -> aircraftInfo.value = infoApi.aircraftInformation(label)
                TileGrid.Flight -> flightInfo.value = infoApi.flightInformation(label)
            }
        }
        // Photos load alongside the info request, and either may finish first.
        launch {
            photos.value = jsonV3Api.fetchPhotos(mode.infoMode, label)
        }
    }

    TextButton(
        title = sheetLabel,
    ) {
        InfoScreenContent(
            scope = scope,
            mode = mode,
            onClick_timelineAction = onClick_timelineAction,
            onClick_sourceUpdated = onClick_sourceUpdated,
            aircraftInfo = aircraftInfo,
            authState = authState,
            flightInfo = flightInfo,
            photos = photos,
        )
    }
}

@Composable
fun TimelineInfoSheet(
    state: PagerState,
    index: Int,
    label: String,
    scope: CoroutineScope,
) {
    Tab(
        selected = state.currentPage == index,
        onClick = remember(scope, state) {{
            // animateScrollToPage suspends, so the click starts it in the caller's scope instead
            // of blocking the handler.
            scope.launch {
                state.animateScrollToPage(index)
            }
        }},
        text = { Text(label) },
    )
}
