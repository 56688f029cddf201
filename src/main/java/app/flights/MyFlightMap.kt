/*
 * Draws a flight's card: a small fixed map of its departure and arrival airports, then one tile
 * picked from the flight's phase, its playback id and the live-tracking id. The airports that
 * exist feed both the map markers and the camera bounds. Map settings come from a settings data
 * flow, and the map layout callback sets a loaded flag. The camera is fitted only after both of
 * those have happened, so its bounds padding has a laid-out map to apply to.
 */
package app.flights

import android.content.res.Resources
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.myflights2.FlightPhase
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapUiSettings
import app.ui2.GoogleMapHost
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.MFFlight
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import app.theme.ExtendedColorSchemeAccess
import kotlin.collections.listOf

/**
 * Places content at the end of a full-width row, centred vertically, with 16dp padding on every
 * side.
 */
@Composable
fun PaddedColumn(modifier: Modifier = Modifier, content: @Composable () -> Unit) {

    Row(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content()
    }
}

@Composable
fun MyFlightMap(
    flight: MFFlight,
    flightState: FlightPhase,
    trackLiveId: String?,
    onTrackLiveClick: (String) -> Unit,
    onReplayClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val settingsDataStoreManager = SettingsDataStoreManager(context)
    // Holds null until the flow first emits, so the camera fit waits and the map gets null
    // settings until then.
    val mapSettings by settingsDataStoreManager.mapFlow.collectAsState(initial = null)
    // The saver keeps the camera position across configuration changes instead of resetting it to
    // the default.
    val mapController = rememberSaveable(saver = CameraPositionState.Saver) { CameraPositionState() }

    // Missing airports are dropped, so the list has zero, one or two entries, and an empty list
    // skips the camera fit entirely.
    val flightRoute =
        listOfNotNull(
            flight.departureAirport,
            flight.arrivalAirport,
        )

    // Set only by the map's layout callback and never reset, so once the map has been positioned
    // the flag stays true.
    var isLoaded by remember { mutableStateOf(false) }

    // Fit the camera to the route once the map is laid out and settings are available
    if (isLoaded && mapSettings != null && flightRoute.isNotEmpty()) {
        // Keyed on the route, so the fit runs when the gate above turns true or the route changes,
        // not on every recomposition. The bounds-with-padding update needs the map to already have
        // a size, which is why it waits for layout.
        LaunchedEffect(flightRoute) {
            // The bounds grow to take in each airport's coordinates, giving the smallest box that
            // holds the whole route.
            val bounds = LatLngBounds.builder()
            flightRoute.forEach { airport -> bounds.include(airport.latLng) }
            val cameraUpdate =
                CameraUpdateFactory.newLatLngBounds(
                    bounds.build(),
                    (30 * Resources.getSystem().displayMetrics.density).toInt(),
                )
            // A suspending animation in the effect's coroutine, cancelled if the route key changes
            // before it finishes.
            mapController.animate(cameraUpdate)
        }
    }

    // The clip and the border use the same 16dp rounded shape, so the map's corners are cut to
    // follow the border.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .border(
                    1.dp,
                    ExtendedColorSchemeAccess.currentExtendedColorScheme.quarternary,
                    RoundedCornerShape(16.dp),
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The layout callback runs on every layout pass, but only the first call changes the flag
        // and starts the camera fit.
        GoogleMapHost(
            cameraPositionState = mapController,
            mapSettings = mapSettings?.mapSettings,
            modifier = Modifier.onGloballyPositioned { isLoaded = true }.height(160.dp),
            // A still picture of the route: no gestures or controls inside the scrolling screen.
            uiSettings = MapUiSettings(
                compassEnabled = false,
                mapToolbarEnabled = false,
                myLocationButtonEnabled = false,
                rotationGesturesEnabled = false,
                scrollGesturesEnabled = false,
                tiltGesturesEnabled = false,
                zoomControlsEnabled = false,
                zoomGesturesEnabled = false,
            ),
            content = { AirportMarkers(flightRoute) },
        )

        // Branch order decides the tile. An arrived flight with a playback id gets replay.
        // Otherwise any live id gets live tracking, even when the flight has arrived. An arrived
        // flight with no playback id and no live id falls through to the unavailable message.
        if (flightState == FlightPhase.Arrived && flight.playbackId != null) {
            PaddedColumn {
                ReplayTile(flight, onReplayClick)
            }
        } else if (trackLiveId != null) {
            PaddedColumn {
                TrackLiveTile(onTrackLiveClick, trackLiveId, flight)
            }
        } else {
            // Only a flight still waiting to depart gets the awaiting message. Every other phase
            // without a live id shows the unavailable message and tile.
            if (flightState == FlightPhase.ScheduledToDepart) {
                StatusMessage(
                    iconRes = R.drawable.ic_myflights_departure,
                    title = stringResource(R.string.awaiting_departure),
                    description = stringResource(R.string.awaiting_departure_description),
                )
                PaddedColumn {
                    ScheduledTile(flight)
                }
            } else {
                StatusMessage(
                    iconRes = R.drawable.ic_myflights_unavailable,
                    title = stringResource(R.string.position_unavailable),
                    description = stringResource(R.string.position_unavailable_description),
                )
                PaddedColumn {
                    UnavailableTile(flight)
                }
            }
        }
    }
}

/**
 * Shows an icon beside a title and description stacked 6dp apart, all in the secondary colour. The
 * icon has no content description, so screen readers skip it and read only the two texts.
 */
@Composable
fun StatusMessage(
    iconRes: Int,
    title: String,
    description: String,
    modifier: Modifier = Modifier,
) {
    Row(modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 16.dp)) {
        Icon(
            painter = painterResource(iconRes),
            modifier = Modifier.padding(end = 16.dp),
            contentDescription = null,
            tint = ExtendedColorSchemeAccess.currentExtendedColorScheme.secondary,
        )

        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(
                text = title,
                color = ExtendedColorSchemeAccess.currentExtendedColorScheme.secondary,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = description,
                color = ExtendedColorSchemeAccess.currentExtendedColorScheme.secondary,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
