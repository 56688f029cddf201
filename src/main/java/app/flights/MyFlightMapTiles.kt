package app.flights

import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.airport.Airport
import com.dorvenia.planefinder.api.models.MFFlight
import com.dorvenia.planefinder.api.models.MFFlight.Companion.toFormattedData
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState

/** A marker on the flight's map for each airport of its route, titled with the airport's code. */
@Composable
fun AirportMarkers(airports: List<Airport>) {
    airports.forEach { airport ->
        val state = remember(airport) { MarkerState(position = airport.latLng) }
        Marker(state = state, title = airport.iata, snippet = airport.name)
    }
}

/** Under the map of an arrived flight with a recording: replays it. */
@Composable
fun ReplayTile(flight: MFFlight, onReplayClick: (String) -> Unit) {
    val content = remember { ReplayButtonContent() }
    Button(onClick = { flight.playbackId?.let(onReplayClick) }) { content(this) }
}

/** Under the map while the flight's aircraft is on the live map: follows it there. */
@Composable
fun TrackLiveTile(onTrackLiveClick: (String) -> Unit, trackLiveId: String, flight: MFFlight) {
    val label = remember(flight.formattedFlightNumber) { TrackLiveButtonLabel() }
    Button(onClick = { onTrackLiveClick(trackLiveId) }) { label(this) }
}

/** Under the map of a flight yet to leave: its best known departure time, at the departure airport. */
@Composable
fun ScheduledTile(flight: MFFlight) {
    val departure = flight.toFormattedData(LocalContext.current).depTimeBest
    val label = remember(departure) { OutlinedButtonLabel("${flight.depApt} $departure") }
    OutlinedButton(onClick = {}, enabled = false) { label(this) }
}

/** Under the map when the aircraft can't be shown: live tracking, not available. */
@Composable
fun UnavailableTile(flight: MFFlight) {
    val label = remember(flight.formattedFlightNumber) { TrackLiveButtonLabelCopy() }
    OutlinedButton(onClick = {}, enabled = false) { label(this) }
}
