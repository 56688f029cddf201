/*
 * Opens the timeline info screen and lays out its contents. InfoScreenNavHost reads the navigation
 * arguments and passes InfoScreenImpl two callbacks: selecting a flight navigates to another
 * infoScreen destination, and a timeline action goes to a TimelineUpsellNavigator bound to the nav
 * controller. InfoScreenContent puts two tabs over a two-page pager and hands the fetched
 * aircraft, flight and photo states to each page.
 */
package com.dorvenia.planefinder.ui.timeline.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.timeline.PagerPageContent
import app.timeline.TimelineUpsellNavigator
import arguments.InfoScreenArgs
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftInformation
import com.dorvenia.planefinder.api.models.FlightInformation
import com.dorvenia.planefinder.api.models.Photo
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.ui.timeline.TimelineMode
import hk.FetchResult
import kotlinx.coroutines.CoroutineScope
import purchase.TimelineAction
import timeline.TileGrid

/**
 * The info screen for the arguments it was opened with. A codeshare opens that flight's info screen; a locked
 * field opens the purchase screen for its upsell.
 */
@Composable
fun InfoScreenNavHost(
    navController: NavController,
    args: Lazy<InfoScreenArgs>,
) {
    // Because args is Lazy, the arguments are resolved on first use and reused on later
    // recompositions.
    val current = args.value
    // The navigator is remembered for each nav controller, so recompositions reuse it and a
    // different controller gets a new one.
    val upsell = remember(navController) { TimelineUpsellNavigator(navController) }
    // A selected flight opens with mode FLIGHT_NUMBER and the flight number as both identifier and
    // title. For example, selecting "BA123" opens an info screen titled BA123.
    InfoScreenImpl(
        mode = current.mode,
        label = current.identifier,
        sheetLabel = current.title,
        onClick_sourceUpdated = { flightNumber ->
            navController.navigate(
                R.id.infoScreen,
                bundleOf("mode" to TimelineMode.FLIGHT_NUMBER, "identifier" to flightNumber, "title" to flightNumber),
            )
        },
        onClick_timelineAction = { action -> upsell(action) },
    )
}

/** Two tabs over a pager: the aircraft's or flight's information, then the photos. */
@Composable
fun InfoScreenContent(
    scope: CoroutineScope,
    mode: TimelineMode,
    onClick_timelineAction: (TimelineAction) -> Unit,
    onClick_sourceUpdated: (String) -> Unit,
    aircraftInfo: MutableState<FetchResult<AircraftInformation?>>,
    authState: State<AuthState>,
    flightInfo: MutableState<FetchResult<FlightInformation?>>,
    photos: MutableState<FetchResult<List<Photo>>>,
) {
    // The fixed page count of 2 matches the two tabs below, so adding a page means adding a tab as
    // well.
    val pagerState = rememberPagerState { 2 }
    // This when has no else branch, so it covers both TileGrid cases, Aircraft and Flight.
    val infoTitle = when (mode.infoMode) {
        TileGrid.Aircraft -> stringResource(R.string.aircraft_information)
        TileGrid.Flight -> stringResource(R.string.flight_information)
    }
    Column {
        // The selected tab follows the pager's current page, so swiping the pager also moves the
        // tab highlight.
        TabRow(selectedTabIndex = pagerState.currentPage) {
            // Each tab gets the pager state, its page index and the scope. Indices 0 and 1 must
            // match the pager's pages.
            TimelineInfoSheet(pagerState, 0, infoTitle, scope)
            TimelineInfoSheet(pagerState, 1, stringResource(R.string.photos), scope)
        }
        // The states reach PagerPageContent under its own parameter names: aircraftInfo as
        // ownerState, flightInfo as flightsState and photos as quickAddState.
        HorizontalPager(state = pagerState) { page ->
            PagerPageContent(
                page = page,
                mode = mode,
                contentPadding = PaddingValues(16.dp),
                onTimelineAction = onClick_timelineAction,
                onFlightSelected = onClick_sourceUpdated,
                ownerState = aircraftInfo,
                authState = authState,
                flightsState = flightInfo,
                quickAddState = photos,
            )
        }
    }
}
