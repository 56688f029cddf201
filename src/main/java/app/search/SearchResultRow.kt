/*
 * Draws search result rows in Compose and builds the actions shown under them. SearchResultRow
 * switches between a shimmering PlaceholderRow and the real SearchResultItem. It passes the list
 * from resultActions on as that item's tertiary actions. resultActions picks its actions from the
 * runtime type of the result's relevantObject, and each action's click runs onDismiss before one
 * of the navigation callbacks. The per-kind icon functions all draw through ResultIcon, which
 * shares the same 40dp circle and accent shimmer as the placeholder row. ActionItemContent renders
 * a single action's icon and label, and hideKeyboardOnTap is a modifier the search screen can add
 * to its content.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.aircraft.Aircraft
import app.airport.Airport
import app.search2.SearchResult
import app.search.results.SearchItemData
import app.theme.extendedColors
import app.ui2.SearchRowItem
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.api.models.ItemType
import com.dorvenia.planefinder.api.models.SearchData
import com.dorvenia.planefinder.data.settings.AirportCodeType
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.ui.timeline.TimelineMode
import placeholder.Placeholder
import placeholder.PlaceholderHighlight

/**
 * One row of the search results: the result's card with its actions, or, while the results load,
 * a placeholder row of the same height.
 */
@Composable
fun SearchResultRow(
    item: SearchResult,
    modifier: Modifier,
    onClick: (SearchResult) -> Unit,
    actions: List<SearchRowItem>,
    placeholder: Boolean,
) {
    if (placeholder) {
        // Only a relevantObject that is a SearchItemData gives the placeholder a label; an
        // Aircraft or Airport object falls back to EMPTY, so the label text is empty while its
        // shimmer box keeps its fixed width.
        PlaceholderRow(item.relevantObject as? SearchItemData ?: SearchItemData.EMPTY, modifier)
    } else {
        // Only loaded rows carry the "search_result" test tag, so tests that look for it never
        // match placeholder rows.
        SearchResultItem(item, modifier.testTag("search_result"), onClick = onClick, tertiaryActionItems = actions)
    }
}

/**
 * Mirrors the loaded row's layout: 16dp padding, a 40dp circle like ResultIcon's, two stacked
 * lines and a divider.
 */
@Composable
private fun PlaceholderRow(data: SearchItemData, modifier: Modifier) {
    // One shimmer modifier is reused for the circle and both lines, so all three animate with the
    // same accent colour and highlight.
    val shimmer = Placeholder.modifier(extendedColors().accent, PlaceholderHighlight.animated())
    // The caller's modifier goes on the outer column, so it covers the divider as well as the
    // content row.
    Column(modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The size is set before the clip, so the clip cuts a 40dp circle.
            Box(shimmer.size(40.dp).clip(CircleShape))
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // The fixed 120dp width keeps the first line the same size whether the label is
                // empty or long; maxLines 1 keeps it to one line.
                Text(data.label, shimmer.width(120.dp), maxLines = 1)
                // A 200dp by 14dp block stands in for the second line of text.
                Box(shimmer.width(200.dp).height(14.dp))
            }
        }
        HorizontalDivider(color = extendedColors().divider)
    }
}

/**
 * The actions offered under a result: its flight and aircraft timelines, an airport's departures
 * and arrivals boards, and the replay of a past flight. Each runs onDismiss before it navigates.
 */
@Composable
fun resultActions(
    result: SearchResult,
    airportCodeType: AirportCodeType,
    onDismiss: () -> Unit,
    onRemoved: (SearchResult) -> Unit,
    onNavigateToTimeline: (mode: TimelineMode, flightNumber: String?, aircraftDbKey: String?) -> Unit,
    onNavigateToAirportBoard: (icao: String, initialDirection: AirportDirection, payload: AirportPayload?) -> Unit,
    onNavigateToSFP: (icao: String, time: Long) -> Unit,
): List<SearchRowItem> {
    // stringResource is composable and cannot run inside the plain local timeline function, so
    // both labels are read here first.
    val flightTimeline = stringResource(R.string.flight_timeline)
    val aircraftTimeline = stringResource(R.string.aircraft_timeline)
    // Each call sets either flightNumber or aircraftKey and leaves the other null; the click
    // dismisses the search first, then opens the timeline.
    fun timeline(label: String, mode: TimelineMode, flightNumber: String?, aircraftKey: String?) =
        SearchRowItem(label, { onDismiss(); onNavigateToTimeline(mode, flightNumber, aircraftKey) }, R.drawable.ic_playback)

    // For an Aircraft with an empty flightNumber, only the aircraft timeline (by icaoHex) is
    // offered; with a non-empty one, the flight timeline comes first, giving two items. Any other
    // object type gets no actions.
    return when (val item = result.relevantObject) {
        is Aircraft -> listOfNotNull(
            item.flightNumber.takeIf { it.isNotEmpty() }
                ?.let { timeline(flightTimeline, TimelineMode.FLIGHT_NUMBER, it, null) },
            timeline(aircraftTimeline, TimelineMode.ADSHEX, null, item.icaoHex),
        )
        is Airport -> listOf(
            SearchRowItem(stringResource(R.string.departures), {
                // Both airport boards are opened by the airport's ICAO code with a null payload;
                // only the direction differs.
                onDismiss(); onNavigateToAirportBoard(item.icao, AirportDirection.DEPARTURES, null)
            }, R.drawable.ic_airport_departures),
            SearchRowItem(stringResource(R.string.arrivals), {
                onDismiss(); onNavigateToAirportBoard(item.icao, AirportDirection.ARRIVALS, null)
            }, R.drawable.ic_airport_arrivals),
        )
        is SearchData.HistoricAircraft -> listOf(timeline(aircraftTimeline, TimelineMode.ADSHEX, null, item.adshex))
        is SearchData.HistoricFlight -> listOfNotNull(
            when {
                // The flight number wins over the callsign: with a null flightNumber and a
                // non-null callsign the timeline opens in CALLSIGN mode. If both are null there is
                // no timeline item, but the replay item can still appear.
                item.flightNumber != null -> timeline(flightTimeline, TimelineMode.FLIGHT_NUMBER, item.flightNumber, null)
                item.callsign != null -> timeline(flightTimeline, TimelineMode.CALLSIGN, item.callsign, null)
                else -> null
            },
            // A past flight with a known id and end can be replayed from its last position.
            item.flightId?.let { id ->
                item.lastSeen?.let { time ->
                    SearchRowItem(stringResource(R.string.replay_flight), { onDismiss(); onNavigateToSFP(id, time) }, R.drawable.ic_replay_flight)
                }
            },
        )
        else -> emptyList()
    }
}

/**
 * Uses the same test as resultActions: an empty flightNumber means the aircraft icon, otherwise
 * the flight-number icon.
 */
@Composable
fun AircraftResultIcon(aircraft: Aircraft, isLoading: Boolean) =
    ResultIcon(if (aircraft.flightNumber.isEmpty()) R.drawable.ic_alert_aircraft else R.drawable.ic_alert_flight_number, isLoading)

/**
 * Airports always use the departures icon and never shimmer.
 */
@Composable
fun AirportResultIcon(airport: Airport) = ResultIcon(R.drawable.ic_airport_departures, false)

/**
 * Historic aircraft always use the aircraft icon.
 */
@Composable
fun HistoricAircraftResultIcon(aircraft: SearchData.HistoricAircraft, isLoading: Boolean) =
    ResultIcon(R.drawable.ic_alert_aircraft, isLoading)

/**
 * Historic flights always use the flight-number icon, whether or not they have a flight number.
 */
@Composable
fun HistoricFlightResultIcon(flight: SearchData.HistoricFlight, isLoading: Boolean) =
    ResultIcon(R.drawable.ic_alert_flight_number, isLoading)

/**
 * The circle that every result icon shares: 40dp on surfaceVariant, with a 24dp icon centred in
 * it.
 */
@Composable
private fun ResultIcon(icon: Int, isLoading: Boolean) {
    // A plain Modifier when not loading, so the chain below starts without the shimmer.
    val shimmer = if (isLoading) Placeholder.modifier(extendedColors().accent, PlaceholderHighlight.animated()) else Modifier
    // The background comes after the clip, so it fills only the circle.
    Box(
        modifier = shimmer.size(40.dp).clip(CircleShape).background(MaterialTheme.colorScheme.surfaceVariant),
        contentAlignment = Alignment.Center,
    ) {
        // A null contentDescription keeps accessibility services from announcing the icon on its
        // own.
        Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp))
    }
}

/** An inline action's button content: its icon, and its label unless the button is half width. */
@Composable
fun ActionItemContent(action: SearchRowItem, halfWidth: Boolean) {
    // The icon and the label sit 6dp apart.
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
        // The icon may be a drawable resource id or an ImageVector; any other value, null
        // included, draws no icon.
        when (val icon = action.icon) {
            is Int -> Icon(painterResource(icon), contentDescription = action.label, modifier = Modifier.size(18.dp))
            is ImageVector -> Icon(icon, contentDescription = action.label, modifier = Modifier.size(18.dp))
        }
        // Example: a half-width button with an Int icon shows only the icon, while a half-width
        // button with a null icon still shows its label.
        if (!halfWidth || action.icon == null) {
            Text(action.label, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

/** Hides the soft keyboard when the user taps the content. */
@Composable
fun Modifier.hideKeyboardOnTap(): Modifier {
    val keyboard = LocalSoftwareKeyboardController.current
    // The controller is the pointerInput key, so the tap detector restarts if the controller
    // changes; a null controller makes taps do nothing.
    return pointerInput(keyboard) { detectTapGestures(onTap = { keyboard?.hide() }) }
}
