package ui.home.marker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.aircraft.AircraftRegistry
import app.aircraft.ui.AircraftViewModel
import app.map2.MarkerSheetViewModel
import app.map5.AircraftMarker
import app.map5.AirportMarker
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.map.MapViewModel
import com.dorvenia.planefinder.ui.map.selectedLiveData
import mapsheet.AircraftDetail
import mapsheet.AirportDetail

/** What the home marker sheet shows, from the map's selection and the sheet's state. */
class MarkerSheetContent(mapViewModel: MapViewModel, sheet: MarkerSheetViewModel) {
    val aircraftDetails: LiveData<AircraftMarker?> = mapViewModel.selectedLiveData.map { it as? AircraftMarker }
    val airportDetails: LiveData<AirportMarker?> = mapViewModel.selectedLiveData.map { it as? AirportMarker }

    /** The aircraft on the map flying to or from the selected airport. */
    val airportFlights: LiveData<List<AircraftMarker>> = airportDetails.map { marker ->
        val code = marker?.airport?.iata ?: return@map emptyList()
        AircraftRegistry.markers().values.filter { it.aircraft.originCode == code || it.aircraft.destinationCode == code }
    }

    /** The sheet's settled state (BottomSheetBehavior), for both kinds of marker. */
    val aircraftSettings: LiveData<Int> = sheet.state
    val airportSettings: LiveData<Int> = sheet.state
}

/** The selected airport in the home sheet: its details, the aircraft to or from it, and its board. */
@Composable
fun AirportDetailSheet(
    inPreview: Boolean,
    viewModel: airport.AirportViewModel?,
    airport: LiveData<AirportMarker?>,
    flights: LiveData<List<AircraftMarker>>,
    sheetState: LiveData<Int>,
    onOpenBoard: (String) -> Unit,
) {
    val marker by airport.observeAsState()
    val selected = marker ?: return
    val aircraft by flights.observeAsState(emptyList())
    Column {
        AirportDetail(selected)
        Text(
            stringResource(R.string.p04_airport_flights_fmt, aircraft.size),
            Modifier.padding(horizontal = 16.dp)
        )
        TextButton(onClick = { onOpenBoard(selected.airport.iata) }, Modifier.padding(horizontal = 8.dp)) {
            Text(stringResource(R.string.p04_airport_board))
        }
    }
}
