package app.aircraft.ui

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.aircraft.Aircraft
import app.airport.Airport
import app.ui2.showAdBanner
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.api.models.FlightStatus
import com.dorvenia.planefinder.ui.timeline.TimelineMode
import ui.aircraft.detail.AircraftActions
import ui.aircraft.detail.MFSheet
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalView
import androidx.navigation.findNavController
import app.map2.MapFragmentDirections
import com.google.accompanist.placeholder.placeholder
import com.google.android.gms.ads.AdSize
import flightpath.PolylinePoint
import placeholder.placeholderColor as placeholderTint
import purchase.TimelineAction
import ui.aircraft.detail.DataSourceSection
import ui.aircraft.detail.PremiumUnlockButton
import ui.aircraft.detail.AircraftDetailHeader
import ui.aircraft.detail.trackingDataSection
import ui.aircraft.detail.showFlightInfo

/** The aircraft view model of the current view model store owner. */
@Composable
fun AircraftViewModel.Companion.provide(): AircraftViewModel = get()

/** The flight status of the payload, under the name the detail screens read it by. */
val AircraftPayload.flightStatus: FlightStatus? get() = status

/** The payload with [flightStatus] and its diversion airport set to [airport]. */
fun AircraftPayload.copyWith(flightStatus: FlightStatus?, airport: Airport?): AircraftPayload =
    copy(status = flightStatus, diversionAirport = airport)

/** The status with [airport] as its diversion airport. */
fun FlightStatus.copyOverriding(airport: Airport?): FlightStatus = copy(diversionAirport = airport)

/** The surface the preview sheet's rows sit on. */
@Composable
fun AppSurface(content: @Composable () -> Unit) = Surface(content = content)

/** Shimmer-free placeholder fill for rows whose data has not arrived. */
@Composable
fun placeholderColor(): Modifier = Modifier.placeholder(visible = true, color = Color(placeholderTint(androidx.compose.runtime.currentComposer, 0).toULong()))

@Composable
fun BackButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
    }
}

/** Type (or origin) and operator in one line; a missing part is left out. */
@Composable
fun AircraftSubtitleRow(subtitle: String?, operator: String?, style: TextStyle, color: Color) {
    val parts = listOfNotNull(subtitle?.takeIf { it.isNotBlank() }, operator?.takeIf { it.isNotBlank() })
    if (parts.isNotEmpty()) Text(text = parts.joinToString(" · "), style = style, color = color, maxLines = 1)
}

/**
 * The detail screen's body: the first-commit AircraftContent (top bar, header with its onward
 * actions (AircraftActions; add to My Flights opens MFSheet), ads while the sheet is expanded, flight info, aircraft info, tracking data, data source,
 * and the unlock button while the account lacks the locked fields). Until the payload arrives
 * ([compact]) it shows the loading message.
 */
@Composable
internal fun AircraftDetailScaffoldBody(
    payload: AircraftPayload,
    aircraft: Aircraft?,
    flightData: List<PolylinePoint>?,
    loading: Boolean,
    compact: Boolean,
    backgroundColor: Color,
    isScrolledPastHeader: Boolean,
    scrollState: ScrollState,
    headerHeight: MutableIntState,
    hasLockedFields: Boolean,
    hasAdFree: Boolean,
    context: Context,
    uriHandler: UriHandler,
    onNavigateToTimeline: (TimelineMode, String, String?) -> Unit,
    onNavigateToMyFlights: (Boolean) -> Unit,
    onNavigateToPurchase: (TimelineAction?) -> Unit,
    onNavigateToAirport: (String) -> Unit,
    onNavigateToLivePosition: () -> Unit,
    onNavigatePop: () -> Unit,
) {
    val onPurchase: (String?) -> Unit = { onNavigateToPurchase(null) }
    var showMyFlightSheet by remember(payload.myFlightCandidate) { mutableStateOf(false) }
    var addingToMyFlights by remember(payload.myFlightCandidate) { mutableStateOf(false) }
    val view = LocalView.current
    // Single-flight playback of the shown flight (its status id; a map aircraft in global playback: its historic flight).
    val onPlayback = {
        val id = aircraft?.historicFlightId ?: payload.status?.id
        val navController = runCatching { view.findNavController() }.getOrNull()
        val directions = id?.let { MapFragmentDirections.singleFlight(it, -1L) }
        if (directions != null && navController?.currentDestination?.getAction(directions.actionId) != null) navController.navigate(directions)
    }
    AircraftContent(
        onNavigatePop, compact, backgroundColor, isScrolledPastHeader, aircraft, payload, scrollState, hasLockedFields,
        onPurchase, headerHeight,
        {
            if (aircraft != null) AircraftActions(
                payload, aircraft, Modifier, addingToMyFlights, { showMyFlightSheet = true }, onNavigateToTimeline,
                onPlayback, onNavigateToAirport, onNavigateToLivePosition,
            )
        },
        onNavigateToAirport, {}, onNavigateToLivePosition, uriHandler, context, hasAdFree, loading, flightData.orEmpty(),
    ).invoke()
    val candidate = payload.myFlightCandidate
    if (showMyFlightSheet && candidate != null) {
        MFSheet(payload, onNavigateToMyFlights, onNavigateToPurchase, candidate, {
            showMyFlightSheet = false
            addingToMyFlights = false
        }) { addingToMyFlights = it }
    }
}
