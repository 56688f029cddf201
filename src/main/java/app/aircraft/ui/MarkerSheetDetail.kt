package app.aircraft.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import app.map2.MapFragmentDirections
import app.map2.MarkerSheetViewModel
import app.map5.AircraftMarker
import hk.FetchResult
import com.dorvenia.planefinder.api.models.AircraftPayload

/**
 * The home map's marker sheet for a selected aircraft, as the sheet calls it: [inPreview] the
 * preview sheet (the aircraft's summary, a tap on it opens the details through [onOpenDetails];
 * follow, filter by registration and close), otherwise the detail screen, whose ways out go through the map's navigation (timeline, My
 * Flights, purchase), follow the aircraft ([onFollow]), close the sheet ([onClose]) or select an airport of the flight on the map ([onSelectAirport], by its code). The view
 * models default to the ones of the hosting screen.
 */
@Composable
fun FlightDetailScreen(
    inPreview: Boolean,
    viewModel: AircraftViewModel?,
    markerSheetViewModel: MarkerSheetViewModel?,
    aircraft: LiveData<AircraftMarker?>,
    sheetState: LiveData<Int>,
    onOpenDetails: (AircraftMarker) -> Unit,
    onFilterByRegistration: (String) -> Unit,
    onFollow: () -> Unit,
    onClose: () -> Unit,
    onSelectAirport: (String) -> Unit = {},
) {
    val marker by aircraft.observeAsState()
    val selected = marker ?: return
    val aircraftViewModel = viewModel ?: AircraftViewModel.provide()
    if (inPreview) {
        val result by aircraftViewModel.payloadLiveData.observeAsState()
        val payload = (result as? FetchResult.SuccessResult<AircraftPayload>)?.data
        // On the summary's surface, so the map's buttons under the sheet don't show through the button row.
        Column(Modifier.background(MaterialTheme.colorScheme.surface)) {
            Box(Modifier.clickable { onOpenDetails(selected) }) {
                AircraftDetailSheetContent(payload ?: AircraftPayload.empty, selected.aircraft, payload == null)
            }
            Row(Modifier.padding(horizontal = 8.dp)) {
                TextButton(onClick = onFollow) { Text(stringResource(R.string.follow)) }
                if (selected.aircraft.reg.isNotBlank()) {
                    TextButton(onClick = { onFilterByRegistration(selected.aircraft.reg) }) {
                        Text(stringResource(R.string.filter_by_registration))
                    }
                }
                TextButton(onClick = onClose) { Text(stringResource(R.string.close)) }
            }
        }
        return
    }
    val view = LocalView.current
    val navigate: (NavDirections) -> Unit = { directions ->
        val navController: NavController? = runCatching { view.findNavController() }.getOrNull()
        // Only ways out that the map's graph has are taken.
        if (navController?.currentDestination?.getAction(directions.actionId) != null) navController.navigate(directions)
    }
    FlightDetailScreen(
        isOpen = false,
        viewModel = aircraftViewModel,
        markerSheetViewModel = markerSheetViewModel ?: viewModel(),
        onNavigateToTimeline = { mode, identifier, title -> navigate(MapFragmentDirections.timeline(mode, identifier, title ?: identifier)) },
        onNavigateToMyFlights = { navigate(MapFragmentDirections.actionMapToMyFlightsScreen(it)) },
        onNavigateToPurchase = { navigate(MapFragmentDirections.purchase(it?.name)) },
        onNavigateToAirport = onSelectAirport,
        onNavigateToLivePosition = onFollow,
        onNavigatePop = onClose,
    )
}
