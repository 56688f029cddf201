/*
 * Builds the panel shown while one historic flight is played back. PlaybackScreen waits for the
 * view model's payload, turns it into a HistoricFlight and hands it to FlightPanel. FlightPanel
 * stacks a drag handle, FlightHeader and a scrolling body holding FlightDetails, SfpItemRow and
 * ProfileChart. Playback position, unit settings and the panel's open fraction all come from
 * SingleFlightPlaybackViewModel. The only state the panel keeps itself is two measured heights,
 * which with that fraction set graphics-layer offsets that slide the details block over the
 * profile chart.
 */
package app.ui.filter

import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewModelScope
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.HistoricFlight
import com.dorvenia.planefinder.data.settings.AltitudeUnit
import com.dorvenia.planefinder.data.settings.SpeedUnit
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel
import com.dorvenia.planefinder.ui.timeline.TimelineMode
import com.dorvenia.planefinder.utils.UnitFormatUtils
import app.aircraft.Aircraft
import app.theme.extendedColorScheme
import app.ui2.AirlineLogo
import androidx.compose.material3.BottomSheetDefaults.DragHandle
import app.ui2.ItemButtonRow
import app.ui2.LinkItem
import app.ui2.LiveLabel
import app.ui2.SystemBarsEffect
import components.TagLabel
import app.ui2.DefaultLabel
import app.ui.filter.ProfileChart
import app.ui.filter.SfpItemRow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

/**
 * Shows a label with a coloured dot above its value; the dot's alpha comes from [alpha].
 */
@Composable
fun InfoRow(
    label: String,
    value: String?,
    modifier: Modifier,
    color: Color,
    alpha: () -> Float,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = label,
                color = extendedColorScheme().textSecondary,
                style = MaterialTheme.typography.labelMedium,
            )
            // The alpha lambda is read inside graphicsLayer, so the value is read when the layer
            // is drawn rather than during composition. Changes to it then redraw only the dot
            // without recomposing the row.
            Box(
                modifier = Modifier
                    .graphicsLayer { this.alpha = alpha() }
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(color),
            )
        }
        // A null value shows as an empty line, so the label keeps its place while playback data is
        // still missing.
        Text(
            text = value ?: "",
            color = extendedColorScheme().textPrimary,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

/**
 * Lays out logo, identifiers and timestamp, then the timeline links and a close button. The close
 * icon runs onClick, and the links row receives onDismiss as its own onClick, so the two callbacks
 * go to different buttons.
 */
@Composable
fun FlightHeader(
    flight: HistoricFlight,
    playback: SingleFlightPlaybackViewModel.PlaybackState?,
    onClick: () -> Unit,
    onSelect: (TimelineMode, String, String) -> Unit,
    onDismiss: () -> Unit,
) {
    Row(
        modifier = Modifier.padding(start = 16.dp, end = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without an airline code no logo is drawn and the text column starts right after the
        // row's start padding.
        flight.airlineCode?.let { airlineCode ->
            AirlineLogo(airlineCode, Modifier.padding(end = 16.dp))
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val aircraft = flight.toAircraft()
                // Takes up to three of the aircraft's non-empty identifiers: the first becomes the
                // title and the next two become tags. With an empty list the title falls back to
                // the "unknown" string and no tags are shown.
                val (headerLine1, headerLine2, headerLine3) = aircraft.nonEmptyIdentifiers
                    .let { ids ->
                        Triple(
                            ids.getOrNull(0) ?: stringResource(R.string.unknown),
                            ids.getOrNull(1),
                            ids.getOrNull(2),
                        )
                    }
                // weight(1f, fill = false) lets a long title shrink and ellipsize so the labels
                // and tags after it stay visible, without stretching a short title.
                Text(
                    text = headerLine1,
                    modifier = Modifier.weight(1f, fill = false),
                    color = extendedColorScheme().textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium,
                )
                if (flight.isLive) {
                    LiveLabel()
                }
                // The extra label appears only when the aircraft's squawk code is one of
                // Aircraft.emergencySquawks.
                if (aircraft.squawk in Aircraft.emergencySquawks) {
                    DefaultLabel()
                }
                headerLine2?.let {
                    TagLabel(it)
                }
                headerLine3?.let {
                    TagLabel(it)
                }
            }
            flight.let { flight ->
                val timestamp = playback?.timestamp?.toLong() ?: flight.unixTS
                val timestampFormatted = UnitFormatUtils.formatDateTime(timestamp)
                val timestampStyle = MaterialTheme.typography.bodyMedium
                Text(
                    text = timestampFormatted,
                    color = extendedColorScheme().textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = timestampStyle,
                )
            }
        }
        TimelineLinks(
            flight = flight,
            onSelect = onSelect,
            onClick = onDismiss,
        )
        IconButton(
            onClick = onClick,
        ) {
            Icon(Icons.Default.Close, contentDescription = null)
        }
    }
}

/**
 * Shows time, altitude and speed for the current playback position in three equal-width columns.
 * All three values are derived from the view model's playback state and unit settings.
 */
@Composable
fun FlightDetails(
    viewModel: SingleFlightPlaybackViewModel,
    alpha: () -> Float,
) {
    val playbackState = viewModel.playbackStateView.observeAsState()
    // With SharingStarted.Eagerly these flows keep collecting in viewModelScope until the view
    // model is cleared, not just while this composable is shown. Until the settings emit, the
    // default units are used.
    val settingsStore = viewModel.settingsStore
    // Remembered: a new StateFlow on each recomposition would start one more collection in the view model's scope.
    val altitudeUnit = remember { settingsStore.altitudeUnitFlow
        .stateIn(viewModel.viewModelScope, SharingStarted.Eagerly, AltitudeUnit.default()) }
        .collectAsState()
    val speedUnit = remember { settingsStore.speedUnitFlow
        .stateIn(viewModel.viewModelScope, SharingStarted.Eagerly, SpeedUnit.default()) }
        .collectAsState()
    // Time, altitude and speed texts for the current playback position
    val timeFormatted by remember { derivedStateOf { playbackState.value?.timeText() } }
    // derivedStateOf recomputes the text only when the playback state or the unit changes, and
    // each InfoRow re-reads only its own string.
    val altitudeFormatted by remember {
        derivedStateOf { playbackState.value?.altitudeText(altitudeUnit.value) }
    }
    val speedFormatted by remember {
        derivedStateOf { playbackState.value?.speedText(speedUnit.value) }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 2.dp, bottom = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(17.dp),
        verticalAlignment = Alignment.Top,
    ) {
        InfoRow(
            label = stringResource(R.string.time) + " (UTC)",
            value = timeFormatted,
            modifier = Modifier.weight(1f),
            color = extendedColorScheme().timeColor,
            alpha = alpha,
        )
        InfoRow(
            label = stringResource(R.string.altitude),
            value = altitudeFormatted,
            modifier = Modifier.weight(1f),
            color = extendedColorScheme().altitudeColor,
            alpha = alpha,
        )
        InfoRow(
            label = stringResource(R.string.speed),
            value = speedFormatted,
            modifier = Modifier.weight(1f),
            color = extendedColorScheme().speedColor,
            alpha = alpha,
        )
    }
}

/**
 * Draws nothing until the view model's payload arrives. The payload is then converted with
 * playbackId into the HistoricFlight that FlightPanel needs.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun PlaybackScreen(
    playbackId: String,
    viewModel: SingleFlightPlaybackViewModel = SingleFlightPlaybackViewModel.current(),
    onNavigateToTimeline: (TimelineMode, String, String) -> Unit,
    onNavigateToPlayback: () -> Unit,
    onNavigatePop: () -> Unit,
) {
    val payload by viewModel.payloadView.observeAsState()
    // Providing null for LocalOverscrollConfiguration turns off the overscroll effect for the
    // panel's scrollable content.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        payload?.let { FlightPanel(
            flight = it.toHistoricFlight(playbackId),
            viewModel = viewModel,
            onNavigateToTimeline = onNavigateToTimeline,
            onNavigateToPlayback = onNavigateToPlayback,
            onNavigatePop = onNavigatePop,
        ) }
    }
}

/**
 * Panel body with only its top corners rounded. The close button pops navigation and the timeline
 * links row's own button goes to playback.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun FlightPanel(
    flight: HistoricFlight,
    viewModel: SingleFlightPlaybackViewModel = SingleFlightPlaybackViewModel.current(),
    onNavigateToTimeline: (TimelineMode, String, String) -> Unit,
    onNavigateToPlayback: () -> Unit,
    onNavigatePop: () -> Unit,
) {
    SystemBarsEffect(true)
    // Measured heights of the details block and of the footer below it
    val detailsHeight = remember { mutableIntStateOf(0) }
    val footerHeight = remember { mutableIntStateOf(0) }
    val panelFraction = viewModel.panelFraction.observeAsState(0f)
    val playback by viewModel.playbackStateView.observeAsState()
    val shape = MaterialTheme.shapes.extraLarge.copy(
        bottomStart = CornerSize(0),
        bottomEnd = CornerSize(0),
    )
    // The interop connection passes this panel's scroll deltas to an enclosing View that supports
    // nested scrolling, so the host can react before the inner scroll consumes them.
    val nestedScrollConnection = rememberNestedScrollInteropConnection()
    Column(
        modifier = Modifier
            .nestedScroll(nestedScrollConnection)
            .padding(top = 8.dp)
            .shadow(dimensionResource(R.dimen.map_elevation), shape)
            .clip(shape)
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
    ) {
        DragHandle()
        FlightHeader(
            flight = flight,
            playback = playback,
            onClick = onNavigatePop,
            onSelect = onNavigateToTimeline,
            onDismiss = onNavigateToPlayback,
        )
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(top = 6.dp),
        ) {
            // Details are drawn above the chart (zIndex 1) on an opaque surface and pushed down by
            // footerHeight × panelFraction. For example, a 400 px chart at fraction 0.5 moves the
            // details 200 px down. At fraction 1 they sit just below the whole chart.
            Column(
                modifier = Modifier
                    .zIndex(1f)
                    .graphicsLayer { translationY = footerHeight.intValue * panelFraction.value }
                    .background(MaterialTheme.colorScheme.surface)
                    .onSizeChanged { detailsHeight.intValue = it.height },
            ) {
                FlightDetails(
                    viewModel = viewModel,
                    alpha = { panelFraction.value },
                )
                SfpItemRow(Modifier.navigationBarsPadding(), viewModel)
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(17.dp)
                )
            }
            // The chart is laid out after the details but drawn shifted up by their height, so its
            // drawing starts at the top of the scrolling column, under the details. Layout space
            // for both blocks is still reserved, so the scroll range does not change with the
            // offsets.
            ProfileChart(
                Modifier
                    .graphicsLayer { translationY = -detailsHeight.intValue.toFloat() }
                    .onSizeChanged { footerHeight.intValue = it.height }
                    .padding(horizontal = 7.dp, vertical = 10.dp),
                viewModel,
            )
        }
    }
}

/**
 * Emits nothing at all when the flight has no ADS hex, callsign or flight number. Otherwise it
 * shows up to two links and the extra icon button.
 */
@Composable
fun TimelineLinks(
    flight: HistoricFlight,
    onSelect: (TimelineMode, String, String) -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val adshex = flight.adshex
    if (adshex.isEmpty() && flight.callsign == null && flight.flightNumber == null) {
        return
    }
    // The aircraft link's subtitle is the registration when known, else the hex itself.
    val adshexLink = if (adshex.isNotEmpty()) {
        createTimelineLink(
            text = adshex,
            label = stringResource(R.string.aircraft_timeline),
            subtitle = flight.reg ?: adshex,
            mode = TimelineMode.ADSHEX,
            onSelect = onSelect,
        )
    } else null
    // A flight number is preferred and the callsign is used only when there is no flight number,
    // so at most one flight link is built.
    val flightNumberOrCallsignLink = (flight.flightNumber?.let { flightNumber ->
        createTimelineLink(
            text = flightNumber,
            label = stringResource(R.string.flight_timeline),
            mode = TimelineMode.FLIGHT_NUMBER,
            onSelect = onSelect,
        )
    }) ?: (flight.callsign?.let { callsign ->
        createTimelineLink(
            text = callsign,
            label = stringResource(R.string.flight_timeline),
            mode = TimelineMode.CALLSIGN,
            onSelect = onSelect,
        )
    })
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
    // listOfNotNull drops whichever link could not be built. A flight with only a callsign gets a
    // single link.
    ItemButtonRow(
        list = listOfNotNull(adshexLink, flightNumberOrCallsignLink),
        color = extendedColorScheme().textPrimary,
        scrollable = false,
    )
        // The flight's history page, under the file's calendar icon.
        IconButton(onClick = onClick, content = CalendarIconLambda() as @Composable () -> Unit)
    }
}

/**
 * Wraps a timeline entry in a LinkItem whose visible text is the label, not the identifier. The
 * mode, identifier and subtitle are passed with onSelect to TimelineSelectAction. The subtitle
 * defaults to the identifier itself.
 */
@Composable
fun createTimelineLink(
    text: String,
    label: String,
    subtitle: String = text,
    mode: TimelineMode,
    onSelect: (TimelineMode, String, String) -> Unit,
) = LinkItem(
    text = label,
    onClick = TimelineSelectAction(onSelect, mode, text, subtitle) as () -> Unit,
    { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) },
)
