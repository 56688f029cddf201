/*
 * Connects the marker sheet's LiveData state and the shared flight-path stream to the stateless
 * AircraftDetailContent composable. The class holds the payload, the optional aircraft, the
 * compact flag and the navigation callbacks. Calling it inside composition observes the sheet
 * state, the sheet offset and the flight paths, reports the screen with the current sheet state,
 * and passes everything on.
 */
package app.aircraft.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.ui.timeline.TimelineMode
import app.aircraft.Aircraft
import app.aircraft.AircraftManager
import common.TrackScreen
import flightpath.PolylinePoint
import app.map2.MarkerSheetViewModel
import purchase.TimelineAction

class AircraftDetailScaffoldContent(
    private val state: MarkerSheetViewModel,
    private val payload: AircraftPayload,
    private val aircraft: Aircraft?,
    private val compact: Boolean,
    private val onNavigateToTimeline: (TimelineMode, String, String?) -> Unit,
    private val onNavigateToMyFlights: (Boolean) -> Unit,
    private val onNavigateToPurchase: (TimelineAction?) -> Unit,
    private val onNavigateToAirport: (String) -> Unit,
    private val onNavigateToLivePosition: () -> Unit,
    private val onNavigatePop: () -> Unit,
){
    @Composable
    operator fun invoke() {

        val sheetState by state.sheetState.observeAsState()
        // Until the offset LiveData emits, -1f is used, and that value reaches
        // AircraftDetailContent as its padding.
        val scrollState by state.offset.observeAsState(-1f)
        // Only a sheet state of exactly 3 counts as expanded. Null or any other value gives false,
        // and the result is passed on as the loading flag.
        val expanded = sheetState == 3
        // Null flight paths stay null. Otherwise only the PolylinePoint entries are passed on, so
        // entries of other types are dropped.
        val flow by AircraftManager.flightPaths.observeAsState()
        TrackScreen("Aircraft Detail", sheetState)

        AircraftDetailContent(
            data = payload,
            aircraft = aircraft,
            flightData = flow?.filterIsInstance<PolylinePoint>(),
            loading = expanded,
            padding = scrollState,
            compact = compact,
            onNavigateToTimeline = onNavigateToTimeline,
            onNavigateToMyFlights = onNavigateToMyFlights,
            onNavigateToPurchase = onNavigateToPurchase,
            onNavigateToAirport = onNavigateToAirport,
            onNavigateToLivePosition = onNavigateToLivePosition,
            onNavigatePop = onNavigatePop
        )
    }
}
