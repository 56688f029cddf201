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
import com.google.accompanist.placeholder.placeholder
import com.google.android.gms.ads.AdSize
import flightpath.PolylinePoint
import placeholder.placeholderColor as placeholderTint
import purchase.TimelineAction
import ui.aircraft.detail.DataSourceSection
import ui.aircraft.detail.PremiumUnlockButton
import ui.aircraft.detail.AircraftDetailHeader
import ui.aircraft.detail.TimelineButton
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
 * The detail screen as the first-commit AircraftContent lays it out, with the pieces that are in
 * the build: its top bar (title, share), its header (title, timeline action, photos), the ad while
 * ads show, the flight info, the tracking data section, the unlock button when the account lacks the locked fields,
 * and where the data comes from. AircraftContent's aircraft info section is still out.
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
    Column(Modifier.fillMaxSize()) {
        // The first-commit top bar: the title once the header scrolled away, the share menu once the aircraft is known.
        TopBar(null, onNavigatePop, AircraftTopBarTitle(payload, aircraft, isScrolledPastHeader), AircraftVisibilityContent(aircraft, payload))
        // Until the payload arrives (compact) or without a selected aircraft only a progress shows.
        if (compact || aircraft == null) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            return@Column
        }
        Column(Modifier.fillMaxSize().verticalScroll(scrollState)) {
            AircraftDetailHeader(
                payload, aircraft, {}, Modifier.onSizeChanged { headerHeight.intValue = it.height },
                actions = {
                    TimelineButton(aircraft, Icons.Filled.DateRange).invoke {
                        val flightNumber = aircraft.flightNumber.takeIf { it.isNotBlank() }
                        if (flightNumber != null) onNavigateToTimeline(TimelineMode.FLIGHT_NUMBER, flightNumber, aircraft.icaoHex)
                        else onNavigateToTimeline(TimelineMode.ADSHEX, aircraft.icaoHex, null)
                    }
                },
                onNavigateToAirport, { onNavigateToPurchase(null) }, {}, onNavigateToLivePosition, {},
            )
            Column(
                modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                if (hasAdFree) showAdBanner(AdSize.BANNER, showAd = true)
                // The first-commit flight info section (route, timeline, extras), for a flight with both airports.
                if (payload.hasRoute) showFlightInfo(payload, aircraft, loading, hasLockedFields, { onNavigateToPurchase(null) })
                // The first-commit tracking data section: live status, the flight path's altitude/speed chart
                // with the detail cells, and the weather at the aircraft (locked cells open the purchase screen).
                trackingDataSection(payload, aircraft, flightData.orEmpty(), loading, showBreadcrumbs = hasLockedFields, onNavigateToPurchase = { onNavigateToPurchase(null) })
                if (hasLockedFields) PremiumUnlockButton(onClick = { onNavigateToPurchase(null) })
                // A tap on a locked cell opens the purchase screen.
                DataSourceSection(aircraft, loading, hasLockedFields, onNavigateToPurchase = { onNavigateToPurchase(null) })
            }
            LogoHeader(headerHeight.intValue)
        }
    }
}
