/*
 * Renders a scrollable list of past flights in Jetpack Compose, one row per flight.
 * HistoricFlightList reads the auth state from the view model. For each flight it computes a flag
 * that is true when the flight requires permission and the PLAYBACK feature is missing. It passes
 * that flag to FlightHistoryRow as isSelected and also to onHistoricFlightClicked, together with
 * the three callbacks. FlightHistoryRow builds its text only from the flight's own fields, using
 * fallbacks when values are null.
 */
package explore

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.airport.RouteFormatter.formatRoute
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.HistoricFlight
import com.dorvenia.planefinder.data.settings.AirportCodeType
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.utils.UnitFormatUtils
import components.InfoLabel
import app.ui2.ListDivider
import app.ui2.LiveLabel
import components.showFlag
import app.auth.Feature
import placeholder.placeholder
import app.theme.currentExtendedColorScheme
import purchase.TimelineAction

@Composable
fun FlightHistoryRow(
    flight: HistoricFlight,
    isSelected: Boolean,
    isPlaceholder: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // A click handler is attached only when a callback is given, so rows without onClick are not
    // clickable at all.
    val mod = if (onClick != null) {
        Modifier.clickable { onClick.invoke() }
    } else Modifier

    // When isPlaceholder is true, this one modifier goes to the texts, the info labels and the
    // trailing icon below, so they all use placeholder styling together.
    val extraMods = if (isPlaceholder) {
        placeholder(
            color = currentExtendedColorScheme().placeholder
        )
    } else {
        Modifier
    }
    // Read here because the remember calculation below is not a composable scope and cannot read
    // LocalContext itself.
    val context = LocalContext.current

    // The title falls back from flight number to callsign to the not-available string; a null
    // flightNumber with a callsign set shows the callsign.
    val number = flight.flightNumber ?: flight.callsign ?: stringResource(R.string.n_a)
    // Built only when both airports are present, joined by a hyphen; if either is null the route
    // is null and the label below uses the aircraft type instead.
    val route = if (flight.depApt != null && flight.arrApt != null) {
        "${flight.depApt}-${flight.arrApt}"
    } else null

    // Route when both airports are known, otherwise the aircraft type
    val label = remember(route, flight.aircraftType, flight.aircraftTypeCode) {
        // Keyed on the route and both aircraft fields, so the label is rebuilt only when one of
        // them changes, not on every recomposition.
        if (route != null) {
            // Codes are always formatted as IATA here.
            formatRoute(context, route, AirportCodeType.IATA)
        } else {
            val aircraft = flight.aircraftType ?: flight.aircraftTypeCode ?: context.getString(
                R.string.n_a
            )
            // Wrapped so both branches yield an AnnotatedString for the same Text below.
            AnnotatedString(aircraft)
        }
    }

    Column(
        modifier = mod
    ) {
        Row(
            Modifier
                .defaultMinSize(minHeight = 72.dp)
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            showFlag(flight.airlineCode, size = 24.dp)
            // Weight lets this column take all the width left after the flag.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = number,
                        modifier = extraMods,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    // The registration and type-code chips appear only when the flight has those
                    // values.
                    flight.reg?.let {
                        InfoLabel(it, extraMods)
                    }
                    flight.aircraftTypeCode?.let {
                        InfoLabel(it, extraMods)
                    }
                    if (flight.isLive) {
                        LiveLabel()
                    }
                    // The weighted box fills the leftover width, which pushes the timestamp to the
                    // end of the line after the chips.
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        Text(
                            text = UnitFormatUtils.formatTimestamp(flight.unixTS, null),
                            modifier = extraMods,
                            color = currentExtendedColorScheme().tertiaryText,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label takes the remaining width only when isSelected is true; otherwise
                    // it wraps its content and the trailing icon sits right after the text.
                    Text(
                        text = label,
                        modifier = extraMods.then(if (isSelected) Modifier.weight(1f) else Modifier),
                        color = currentExtendedColorScheme().secondaryText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    HistoricFlightTrailingIcon(
                        isSelected,
                        extraMods.align(Alignment.CenterVertically)
                    )
                }
            }
        }
        // Inset 16dp on both sides to line up with the row padding.
        ListDivider(Modifier.padding(horizontal = 16.dp))
    }
}

@Composable
fun HistoricFlightList(
    list: List<HistoricFlight>,
    modifier: Modifier = Modifier,
    viewModel: MainActivityViewModel = MainActivityViewModel.provide(),
    onTimelineAction: (TimelineAction) -> Unit = {},
    onSelect: (String) -> Unit = {},
    onOpen: (String) -> Unit = {}
) {
    // Collected as state so the list recomposes, and each row's flag is recomputed, when the auth
    // state changes.
    val authState by viewModel.authState.collectAsState()

    LazyColumn(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surface, RectangleShape)
            .fillMaxWidth(),
    ) {
        // flightId is the item key; LazyColumn requires keys to be unique, so duplicate flightIds
        // in the list are not allowed.
        items(
            items = list, key = { it.flightId }) { flight ->
            // Flights that need playback access the user does not have are marked
            val requiresPermission = flight.requiresPermission
            // Example: requiresPermission true without PLAYBACK gives true; if no permission is
            // required, or the feature is held, the result is false.
            val selected = requiresPermission && !authState.hasFeature(Feature.PLAYBACK)
            // The same flag goes to the click handler, so the row's look and its click behaviour
            // always agree.
            FlightHistoryRow(flight, isSelected = selected, onClick = {
                onHistoricFlightClicked(flight, selected, onTimelineAction, onSelect, onOpen)
            })
        }
    }
}
