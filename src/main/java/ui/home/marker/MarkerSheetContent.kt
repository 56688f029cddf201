package ui.home.marker

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.map2.MarkerSheetViewModel
import app.map5.AircraftMarker
import app.map5.AirportMarker
import com.dorvenia.planefinder.ui.map.MapViewModel
import com.dorvenia.planefinder.ui.map.selectedLiveData

/** What the home marker sheet shows, from the map's selection and the sheet's state. */
class MarkerSheetContent(mapViewModel: MapViewModel, sheet: MarkerSheetViewModel) {
    val aircraftDetails: LiveData<AircraftMarker?> = mapViewModel.selectedLiveData.map { it as? AircraftMarker }
    val airportDetails: LiveData<AirportMarker?> = mapViewModel.selectedLiveData.map { it as? AirportMarker }

    /** The sheet's settled state (BottomSheetBehavior). */
    val aircraftSettings: LiveData<Int> = sheet.state
}
