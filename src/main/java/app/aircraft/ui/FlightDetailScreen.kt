/*
 * Detail screen for one flight. It builds the display payload from the view model's fetch result
 * and an Aircraft from its payload flow, then passes both to the sheet and to the main scaffold
 * content. When fakeDiversion is true, the successful payload is rewritten to use
 * Airport.FIUMICINO.
 */
package app.aircraft.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.aircraft.Aircraft
import app.airport.Airport
import hk.FetchResult
import app.map2.MarkerSheetViewModel
import app.navigation.ScopedContentLambda
import app.ui2.AppScaffold
import com.dorvenia.planefinder.api.models.AircraftPayload
import kotlinx.coroutines.CoroutineScope
import purchase.TimelineAction

@Composable
fun FlightDetailScreen(
    isOpen: Boolean,
    viewModel: AircraftViewModel = AircraftViewModel.provide(),
    markerSheetViewModel: MarkerSheetViewModel = viewModel(),
    onNavigateToTimeline: ScopedContentLambda,
    onNavigateToMyFlights: (Boolean) -> Unit,
    onNavigateToPurchase: (TimelineAction?) -> Unit,
    onNavigateToAirport: (String) -> Unit,
    onNavigateToLivePosition: () -> Unit,
    onNavigatePop: () -> Unit,
) {
    val loadingStatus by viewModel.payloadLiveData.observeAsState()
    // Collection pauses while the lifecycle is below STARTED, and the value starts as null, so
    // aircraft stays null until the first emission.
    val aircraftPayload by viewModel.aircraftPayloadFlow.collectAsStateWithLifecycle(null)
    val aircraft = aircraftPayload?.let { Aircraft(it) }
    val airportFilter by viewModel.fakeDiversion.observeAsState(initial = false)

    // The safe cast gives null for a missing, loading or failed result, and the when below then
    // picks the empty payload.
    val aircraftSuccess = loadingStatus as? FetchResult.SuccessResult<AircraftPayload>
    val data = when {
        aircraftSuccess == null -> AircraftPayload.empty
        airportFilter -> {
            val airport = Airport.FIUMICINO
            // The same airport goes into both the flight status and the payload so they match. A
            // null flight status stays null.
            aircraftSuccess.data.copyWith(
                flightStatus = aircraftSuccess.data.flightStatus?.copyOverriding(airport),
                airport = airport
            )
        }
        else -> aircraftSuccess.data
    }

    // True exactly while no successful result exists. It is passed on as both expanded and
    // compact.
    val expanded = aircraftSuccess == null

    // The job is cancelled and started again whenever aircraft or data stops being equal to its
    // previous value.
    LaunchedEffect(aircraft, data, block = AircraftPayloadUpdateJob(aircraft, data, null) as suspend CoroutineScope.() -> Unit)

    AppScaffold(
        isOpen = isOpen,
        sheetContent = {
            AircraftDetailSheetContent(
                data = data,
                aircraft = aircraft,
                expanded = expanded
            )
        }
    ) {
        // The call returns composable content, and the trailing () invokes it right away inside
        // the scaffold.
        AircraftDetailScaffoldContent(
            state = markerSheetViewModel,
            payload = data,
            aircraft = aircraft,
            compact = expanded,
            onNavigateToTimeline = onNavigateToTimeline,
            onNavigateToMyFlights = onNavigateToMyFlights,
            onNavigateToPurchase = onNavigateToPurchase,
            onNavigateToAirport = onNavigateToAirport,
            onNavigateToLivePosition = onNavigateToLivePosition,
            onNavigatePop = onNavigatePop
        )()
    }
}
