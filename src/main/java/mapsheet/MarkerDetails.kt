/*
 * Draws the marker sheets' content: each detail composable reads its marker's aircraft or airport
 * and stacks text lines in a padded, full-width column, made tappable only when a click action is
 * given. The playback sheet's button row closes the sheet by clearing the map's selection through
 * selectMarker.
 */
package mapsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.map5.AircraftMarker
import app.map5.AirportMarker
import auth.MapButtonsController
import com.dorvenia.planefinder.ui.map.selectMarker
import com.dorvenia.planefinder.R

/** The selected aircraft as the marker sheets show it: flight, type and registration, route, altitude and speed. */
@Composable
fun AircraftDetail(marker: AircraftMarker, sheet: MapButtonsController? = null, onClick: (() -> Unit)? = null) {
    val aircraft = marker.aircraft
    // clickable comes before padding, so the padded margin is part of the tap area; without
    // onClick the column takes no taps.
    Column(
        Modifier.fillMaxWidth()
            .let { if (onClick != null) it.clickable(onClick = onClick) else it }
            .padding(16.dp)
    ) {
        // A blank flight number falls back to the callsign as the title.
        Text(aircraft.flightNumber.ifBlank { aircraft.callsign }, style = MaterialTheme.typography.titleLarge)
        // Blank parts are dropped and exact repeats merged: callsign "N123", type "C172", reg
        // "N123" shows "N123 · C172".
        val identity = listOf(aircraft.callsign, aircraft.planeType, aircraft.reg).filter { it.isNotBlank() }.distinct()
        if (identity.isNotEmpty()) Text(identity.joinToString(" · "))
        if (aircraft.route.isNotBlank()) Text(aircraft.route)
        Text(stringResource(R.string.altitude_speed_fmt, aircraft.altitude, aircraft.speed))
    }
}

/** The selected airport: its name, codes and place. */
@Composable
fun AirportDetail(marker: AirportMarker, onClick: (() -> Unit)? = null) {
    val airport = marker.airport
    Column(
        Modifier.fillMaxWidth()
            .let { if (onClick != null) it.clickable(onClick = onClick) else it }
            .padding(16.dp)
    ) {
        Text(airport.name, style = MaterialTheme.typography.titleLarge)
        Text(stringResource(R.string.airport_codes_fmt, airport.iata, airport.icao))
        // A blank city or country is left out, so a lone country shows with no stray comma.
        Text(listOf(airport.city, airport.country).filter { it.isNotBlank() }.joinToString(", "))
    }
}

/** The playback sheet's buttons: close the sheet, which drops the selection. */
@Composable
fun MapButtons(sheet: AircraftSheet) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
        // Selecting null clears the selection, which closes this sheet.
        TextButton(onClick = { sheet.mapViewModel.selectMarker(null) }) {
            Text(stringResource(R.string.close))
        }
    }
}
