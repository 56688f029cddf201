package com.dorvenia.planefinder.ui.myflights.screens

import androidx.annotation.Keep
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.myflights.FlightTitleEffect
import app.myflights.LoadFlightEffect
import app.myflights.MyFlightDetailEffect
import app.myflights.MyFlightDetailLambda
import app.myflights.MyFlightDetailScreenArgs
import app.myflights.MyFlightToPlaybackAction
import app.myflights2.MyFlightTracker
import app.myflights2.MyFlightsStore
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.MFFlight
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.utils.shareText
import androidx.navigation.navOptions
import kotlinx.coroutines.launch
import androidx.navigation.fragment.compose.LocalFragment

/**
 * The detail of one tracked flight (destination myFlightDetailScreen, also opened from the flight's
 * notification): map, status, schedule and operator rows, and the remove button. Flights opened
 * from a notification are synced first; an id that is no longer stored goes back.
 */
@Keep
@Composable
fun MyFlightDetailScreen() {
    val fragment = LocalFragment.current
    val navController = fragment.findNavController()
    val args = MyFlightDetailScreenArgs.fromBundle(fragment.requireArguments())
    val store = MyFlightsStore(LocalContext.current)
    val isSubscribed = MainActivityViewModel.current().authState.collectAsState().value.hasSessionKey
    val flight = remember { mutableStateOf<MFFlight?>(null) }
    val scope = rememberCoroutineScope()
    LaunchedEffect(args.id) {
        MyFlightDetailEffect(args.viaDeepLink, store)
        LoadFlightEffect(store, args.id, flight) { navController.popBackStack() }
    }
    val current = flight.value ?: return
    val phase = current.flightState.collectAsState(initial = current.computeFlightState()).value
    // The live aircraft flying this flight, looked up again whenever the phase changes.
    val phaseState = remember { mutableStateOf(phase) }.apply { value = phase }
    val trackLiveId = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(current, phase) { FlightTitleEffect(current, phaseState, trackLiveId) }
    val context = LocalContext.current
    val remove: (MFFlight) -> Unit = {
        scope.launch {
            MyFlightTracker.deleteFlight(it, store)
            navController.popBackStack()
        }
    }
    // The lambda emits the map and the info column as two siblings: they stand one above the other, the page scrolling.
    Scaffold { padding ->
        Column(Modifier.padding(padding).verticalScroll(rememberScrollState())) {
            MyFlightDetailLambda(
                flight = current,
                flightActions = phase,
                flightNumber = current.formattedFlightNumber,
                onEdit = { context.shareText(it.buildShareUrl(), it.buildShareTitle(context)) },
                onDelete = remove,
                showBanner = !isSubscribed,
                onBannerClick = {
                    navController.navigate(
                        R.id.action_myFlightDetailScreen_to_purchaseFragment,
                        bundleOf("upsellType" to "MyFlights"),
                    )
                },
                onRemove = { remove(current) },
                trackLiveId = trackLiveId.value,
                onTrackLiveClick = { key ->
                    // Back to the map, which selects the aircraft by its hex code.
                    navController.navigate(
                        R.id.mapFragment,
                        bundleOf("adshex" to key),
                        navOptions { popUpTo(R.id.mapFragment) { inclusive = true } },
                    )
                },
                onReplayClick = { playbackId ->
                    val action = MyFlightToPlaybackAction(playbackId)
                    navController.navigate(action.actionId, bundleOf("playbackId" to action.playbackId, "startTimestamp" to -1L))
                },
            )(padding)
        }
    }
}
