/*
 * Shows trending flights as a scrolling list, one card per flight. TrendingFlightList keys each
 * row by adshex and passes that adshex to onFlightClick when a card is tapped. TrendingFlightCard
 * builds two texts from the flight: a main label and a route or aircraft label. The card draws an
 * airline icon, the rank, the main label with optional tags and the route label, with a divider
 * below. When highlighted is set, the texts are drawn as placeholders in the extended scheme's
 * placeholder color.
 */
package explore

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.TrendingFlight
import com.dorvenia.planefinder.data.settings.AirportCodeType
import app.airport.RouteFormatter.formatRoute
import components.AirlineIcon
import app.ui2.ListDivider
import components.TagLabel
import app.theme.currentExtendedColorScheme
import placeholder.placeholder

@Composable
fun TrendingFlightCard(
    flight: TrendingFlight,
    modifier: Modifier = Modifier,
    highlighted: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    val context = LocalContext.current
    val typography = MaterialTheme.typography
    val extendedColorScheme = currentExtendedColorScheme()
    // This color is only passed to AirlineIcon as its placeholder color.
    val textColor = if (highlighted) extendedColorScheme.placeholder else MaterialTheme.colorScheme.surface

    // Texts are drawn as placeholders while the card is highlighted
    val placeholderModifier = if (highlighted) placeholder(extendedColorScheme.placeholder) else Modifier

    // A restricted flight always shows the restricted text, whatever its number. Otherwise the
    // label falls back from flightNumber to callsign to the n/a string. For example, a null
    // flightNumber with callsign "ABC123" gives "ABC123".
    val mainLabel =
        if (flight.isRestricted) stringResource(id = R.string.restricted_aircraft)
        else flight.flightNumber ?: flight.callsign ?: stringResource(id = R.string.n_a)


    // The route is built only when both airports are known. For example, "JFK" and "LHR" give
    // "JFK-LHR". If either airport is null, the route is null and the aircraft text is used
    // instead.
    val route =
        if (flight.depApt != null && flight.arrApt != null)
            "${flight.depApt}-${flight.arrApt}"
        else
            null

    // remember is keyed on the route, aircraft type fields and context, so this label is rebuilt
    // when any of them change.
    val routeLabel = remember(route, flight.aircraftType, flight.aircraftTypeCode, context) {
        if (route != null) {
            // The dash-joined route is formatted with IATA codes into an AnnotatedString.
            formatRoute(context, route, AirportCodeType.IATA)
        } else {
            // context.getString is used here because stringResource is composable and can't run
            // inside remember's calculation. The text falls back from aircraftType to
            // aircraftTypeCode to n/a.
            AnnotatedString(
                flight.aircraftType ?: flight.aircraftTypeCode ?: context.getString(
                    R.string.n_a
                )
            )
        }
    }

    // The test tag is always applied. Click handling is added only when onClick is non-null, so
    // cards without a callback are not clickable.
    val clickModifier = modifier
        .testTag("trending_flight")
        .then(if (onClick != null) Modifier.clickable { onClick.invoke() } else Modifier)

    Column(modifier = clickModifier) {
        Row(
            Modifier
                .defaultMinSize(minHeight = 72.dp)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AirlineIcon(
                airline = flight.airlineCode, size = 24.dp,
                placeholderColor = textColor
            )

            Box(Modifier.size(36.dp), contentAlignment = Alignment.Center) {
                Text(
                    flight.rank.toString(),
                    modifier = placeholderModifier,
                    color = extendedColorScheme.muted,
                    style = typography.labelMedium,
                )
            }
            // With weight 1, the text column takes the width left after the 24dp icon and the 36dp
            // rank box.
            Column(Modifier.weight(1f)) {

                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // fill = false lets a long label shrink and ellipsize so the tags keep their
                    // room, while a short label isn't stretched.
                    Text(
                        mainLabel,
                        modifier = placeholderModifier.weight(1f, fill = false),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typography.bodyLarge,
                    )

                    // Tags are hidden for restricted flights, so registration and type stay out of
                    // view, as the main label does.
                    if (!flight.isRestricted) {
                        flight.reg?.let { TagLabel(text = it, modifier = placeholderModifier) }

                        flight.aircraftTypeCode?.let { TagLabel(text = it, modifier = placeholderModifier) }
                    }
                }

                Text(
                    routeLabel,
                    modifier = placeholderModifier,
                    color = extendedColorScheme.accent,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = typography.bodyMedium
                )
            }
        }

        ListDivider(modifier = Modifier.padding(horizontal = 16.dp))

    }
}


@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TrendingFlightList(
    items: List<TrendingFlight>,
    modifier: Modifier = Modifier,
    onFlightClick: (String) -> Unit = {},
) {
    // testTagsAsResourceId exposes the "trending_flight" tags as resource ids. That API is
    // experimental, hence the opt-in.
    LazyColumn(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxSize()
            .semantics { testTagsAsResourceId = true }
    ) {
        // Keying by adshex keeps each row's identity when the list changes, which animateItem
        // needs to animate moves. Keys must be unique within the list.
        items(items, key = { it.adshex }) { flight ->
            TrendingFlightCard(
                flight = flight,
                modifier = Modifier.animateItem(),
                highlighted = false,
                onClick = { onFlightClick(flight.adshex) }
            )
        }
    }
}
