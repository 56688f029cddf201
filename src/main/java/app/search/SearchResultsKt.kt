/*
 * Draws one row of a search results list in Compose. SearchResultItem picks a card composable by
 * the result's type. The flight, aircraft, airport and historic cards each cast relevantObject to
 * their model, build lists of candidate identifiers, a subtitle and a button label, and pass them
 * to ResultContent, which does the shared layout. ResultContent shows the first non-empty
 * candidate as the title and up to two other identifiers as labels. With no action items the whole
 * row is clickable; otherwise it shows a row of buttons, with the remaining actions behind a menu
 * icon. While isLoading is set, the texts and buttons are drawn as animated placeholders and the
 * main button ignores clicks.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.ItemType
import com.dorvenia.planefinder.api.models.SearchData
import com.dorvenia.planefinder.data.settings.AirportCodeType
import app.aircraft.Aircraft
import app.airport.Airport
import app.airport.RouteFormatter
import app.search2.SearchResult
import app.search.PromotedSearchItem
import app.theme.extendedColors
import app.ui2.ColoredLabelText
import app.ui2.DefaultLabel
import app.ui2.ItemButtonRow
import app.ui2.LiveLabel
import app.ui2.SearchRowItem
import app.ui2.primaryButtonColors
import placeholder.Placeholder
import placeholder.PlaceholderHighlight

/**
 * Wraps a Material Button with a 36dp minimum height and 24dp side padding but no vertical
 * padding, so its content fits inside that height.
 */
@Composable
fun ActionButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    colors: ButtonColors,
    content: @Composable () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minWidth = ButtonDefaults.MinWidth, minHeight = 36.dp),
        enabled = enabled,
        colors = colors,
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 0.dp),
    ) {
        content()
    }
}

@Composable
fun ResultCard(
    item: SearchResult,
    modifier: Modifier,
    airportCodeType: AirportCodeType?,
    onClick: (SearchResult) -> Unit,
    actionItems: List<SearchRowItem>,
    isLoading: Boolean,
) {
    val context = LocalContext.current
    // The cast throws unless relevantObject is an Aircraft; SearchResultItem sends only Flight and
    // Aircraft results here.
    val aircraft = item.relevantObject as Aircraft
    // The order sets which identifier becomes the title, because ResultContent takes the first
    // non-empty entry. For example, a Flight with an empty flightNumber and callsign "ABC123" gets
    // the title "ABC123".
    val primaryText = when (item.type) {
        ItemType.Flight -> listOf(aircraft.flightNumber, aircraft.callsign, aircraft.reg)
        ItemType.Aircraft -> listOf(aircraft.reg, aircraft.callsign, aircraft.adshex)
        else -> emptyList()
    }
    // Entries equal to the chosen title are dropped later and only two labels are kept. A Flight
    // titled "XY1" with planeType "A320" and reg "G-ABCD" shows those two labels, and its callsign
    // is cut off.
    val secondaryText = when (item.type) {
        ItemType.Flight -> listOf(aircraft.flightNumber, aircraft.planeType, aircraft.reg, aircraft.callsign)
        ItemType.Aircraft -> listOf(aircraft.reg, aircraft.planeType, aircraft.flightNumber, aircraft.callsign)
        else -> emptyList()
    }
    // Formatted again when the card shows another item's route or the code type changes.
    val primary = remember(item, aircraft.route, airportCodeType) {
        when (item.type) {
            // A null code type falls back to IATA codes.
            ItemType.Flight, ItemType.Aircraft -> RouteFormatter.formatRoute(context, aircraft.route, airportCodeType ?: AirportCodeType.IATA)
            else -> AnnotatedString("")
        }
    }
    val value = stringResource(R.string.track)
    // Passing true for isLive adds the live label and the test tag on the main button.
    ResultContent(
        item,
        primaryText,
        secondaryText,
        primary,
        { AircraftResultIcon(aircraft, isLoading) },
        true,
        modifier,
        isLoading,
        actionItems,
        buttonText = value,
        onClick = { onClick(it) },
    )
}

@Composable
fun SourceLabel(label: String, highlighted: Boolean) {
    ColoredLabelText(label, color = if (highlighted) extendedColors().accent else Color.Unspecified)
}

@Composable
fun AirportResultCard(
    item: SearchResult,
    modifier: Modifier,
    onClick: (SearchResult) -> Unit,
    actionItems: List<SearchRowItem>,
    isLoading: Boolean,
) {
    // The cast throws unless relevantObject is an Airport; only Airport results are routed here.
    val airport = item.relevantObject as Airport
    // Taken again when the card shows another airport.
    val airportPrimaryText = remember(airport) { airport.searchTerms() }
    val airportFullText = AnnotatedString("${airport.city}, ${airport.country}")
    val value = stringResource(R.string.view)
    // The same search terms serve as both primary and secondary candidates, so the terms not used
    // as the title appear as labels. An inline action count of 2 lets the airport show two action
    // buttons beside the main one.
    ResultContent(
        item,
        airportPrimaryText,
        airportPrimaryText,
        airportFullText,
        { AirportResultIcon(airport) },
        false,
        modifier,
        isLoading,
        actionItems,
        2,
        value,
        { onClick(it) },
    )
}

@Composable
fun HistoricAircraftCard(
    item: SearchResult,
    modifier: Modifier,
    onClick: (SearchResult) -> Unit,
    actionItems: List<SearchRowItem>,
    isLoading: Boolean,
) {
    // The cast throws unless relevantObject is a HistoricAircraft.
    val aircraft = item.relevantObject as SearchData.HistoricAircraft
    // listOfNotNull removes null reg or adshex values before ResultContent picks the title.
    val arrayList = listOfNotNull(aircraft.reg, aircraft.adshex)
    // Uses typeFull, then type, then "--", whichever is first non-null.
    val typeText = AnnotatedString(aircraft.typeFull ?: aircraft.type ?: "--")
    val value = stringResource(R.string.timeline)
    ResultContent(
        item,
        arrayList,
        arrayList,
        typeText,
        { HistoricAircraftResultIcon(aircraft, isLoading) },
        false,
        modifier,
        isLoading,
        actionItems,
        buttonText = value,
        onClick = { onClick(it) },
    )
}

@Composable
fun HistoricFlightCard(
    item: SearchResult,
    modifier: Modifier,
    airportCodeType: AirportCodeType?,
    onClick: (SearchResult) -> Unit,
    actionItems: List<SearchRowItem>,
    isLoading: Boolean,
) {
    val context = LocalContext.current
    // The cast throws unless relevantObject is a HistoricFlight; both HistoricFlight and
    // OutOfCoverageFlight results come here.
    val flight = item.relevantObject as SearchData.HistoricFlight
    // Whether a route exists is read from item.flightRoute, not from flight.route. It decides the
    // button label and the live flag, while flight.route only feeds the subtitle.
    val hasRoute = item.flightRoute != null
    val arrayList = listOfNotNull(flight.flightNumber, flight.callsign)
    // Keyed like the live card. A null route is passed to the formatter as an empty
    // string.
    val primary = remember(flight, airportCodeType) {
        val routeData = flight.route
        RouteFormatter.formatRoute(context, routeData ?: "", airportCodeType ?: AirportCodeType.IATA)
    }
    // Results with a route offer tracking; results without one open the timeline.
    val value = if (hasRoute) {
        stringResource(R.string.track)
    } else {
        stringResource(R.string.timeline)
    }
    ResultContent(
        item,
        arrayList,
        arrayList,
        primary,
        { HistoricFlightResultIcon(flight, isLoading) },
        hasRoute,
        modifier,
        isLoading,
        actionItems,
        buttonText = value,
        onClick = { onClick(it) },
    )
}

@Composable
fun ActionsRow(
    item: SearchResult,
    isLoading: Boolean,
    isLive: Boolean,
    buttonText: String,
    onClick: (SearchResult) -> Unit,
    actionItems: List<SearchRowItem>,
    inlineActionCount: Int,
    modifier: Modifier,
    colors: ButtonColors,
) {
    Row(
        modifier = Modifier.padding(top = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Takes weight 1 of the row. It stays enabled while loading, but the click is dropped
        // until loading ends.
        ActionButton(
            onClick = { if (!isLoading) onClick(item) },
            modifier = modifier
                .weight(1f)
                .then(if (isLive) Modifier.testTag("live_result_button") else Modifier),
            colors = colors,
        ) {
            Text(buttonText)
        }
        if (actionItems.isNotEmpty()) {
            // With more than one inline action each takes half the width of the main button
            val halfWidth = inlineActionCount > 1
            // Indexes run from 1 to inlineActionCount, and getOrNull skips slots with no matching
            // action. A count of 2 with only one action draws one extra button, and a count of 0
            // draws none.
            for (index in 1..inlineActionCount) {
                val action = actionItems.getOrNull(index - 1)
                if (action != null) {
                    // Weights set the split of the row. With a count of 1, the main button and the
                    // action share the row evenly. With a count of 2, the main button gets half
                    // and each action a quarter. Each button also gets the caller's modifier, so
                    // the loading placeholder reaches every button.
                    ActionButton(
                        onClick = action.onClick,
                        modifier = modifier.weight(if (halfWidth) 0.5f else 1f),
                        enabled = action.enabled,
                        colors = ButtonDefaults.buttonColors(
                            contentColor = extendedColors().onButton,
                            containerColor = extendedColors().buttonContainer,
                        ),
                    ) {
                        ActionItemContent(action, halfWidth)
                    }
                }
            }
        }
    }
}

@Composable
fun ResultContent(
    item: SearchResult,
    primaryCandidates: List<String?>,
    secondaryCandidates: List<String?>,
    subtitle: AnnotatedString,
    leadingContent: @Composable () -> Unit,
    isLive: Boolean,
    modifier: Modifier,
    isLoading: Boolean,
    actionItems: List<SearchRowItem>,
    inlineActionCount: Int = 1,
    buttonText: String,
    onClick: (SearchResult) -> Unit,
) {
    // Without action items the whole row is clickable instead of showing buttons
    val hasNoActions = actionItems.isEmpty()
    // Shared by the title, labels, subtitle and buttons, so they all shimmer together while
    // loading.
    val placeholderModifier = if (isLoading) {
        Placeholder.modifier(extendedColors().accent, PlaceholderHighlight.animated())
    } else {
        Modifier
    }
    // The click goes on the outer Column, so the divider area also reacts.
    val clickModifier = if (hasNoActions) {
        Modifier.clickable { onClick(item) }
    } else {
        Modifier
    }
    // Results with a flight route use the route colours on the main button; all others fall back
    // to primaryButtonColors.
    val buttonColors = (if (item.flightRoute == null) {
        null
    } else {
        ButtonDefaults.buttonColors(
            contentColor = extendedColors().routeText,
            containerColor = extendedColors().buttonContainer,
        )
    }) ?: primaryButtonColors()
    Column(modifier = Modifier.fillMaxWidth().then(clickModifier)) {
        Row(
            modifier = modifier
                .background(MaterialTheme.colorScheme.surface, RectangleShape)
                .padding(start = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = if (hasNoActions) Alignment.CenterVertically else Alignment.Top,
        ) {
            Column(
                modifier = Modifier.padding(top = if (hasNoActions) 0.dp else 16.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                leadingContent()
            }
            Column(
                modifier = Modifier
                    .padding(top = 12.dp, end = 16.dp, bottom = 12.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Row {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        Row(
                            modifier = Modifier.padding(end = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // A list that is empty, or holds only null or empty strings, shows
                            // "--".
                            val primaryText = primaryCandidates.firstOrNull { !it.isNullOrEmpty() } ?: "--"
                            Text(
                                primaryText,
                                placeholderModifier.weight(1f, fill = false),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.bodyLarge,
                            )
                            if (isLive) {
                                // In the clickable-row mode the live label uses the button
                                // container colours; otherwise it uses LiveLabel's own colours.
                                if (hasNoActions) {
                                    LiveLabel(
                                        placeholderModifier,
                                        extendedColors().buttonContainer,
                                        extendedColors().onButtonContainer,
                                    )
                                } else {
                                    LiveLabel(placeholderModifier)
                                }
                            }
                            // At most two further identifiers that differ from the primary one
                            secondaryCandidates
                                .filter { !it.isNullOrEmpty() && it != primaryText }
                                .take(2)
                                .forEach { label ->
                                    DefaultLabel(placeholderModifier, label!!)
                                }
                        }
                        // The subtitle is the formatted route or the airport or type text that the
                        // card built.
                        Text(
                            subtitle,
                            placeholderModifier.padding(end = 16.dp),
                            color = extendedColors().routeText,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                    // Action items beyond the inline buttons
                    val overflowActions = actionItems.drop(inlineActionCount)
                    // Overflow actions are hidden while loading. With three actions and an inline
                    // count of 1, the last two go into the menu.
                    if (!isLoading && overflowActions.isNotEmpty()) {
                        // ItemButtonRow supplies the showPicker callback, and the icon button
                        // calls it to open the list of overflow actions.
                        ItemButtonRow(
                            overflowActions,
                            Modifier.size(36.dp),
                        ) { showPicker ->
                            IconButton(onClick = showPicker) {
                                Icon(Icons.Default.MoreVert, null, Modifier.size(20.dp), tint = extendedColors().actionTint)
                            }
                        }
                    }
                }
                // Buttons appear only when there are action items; otherwise the row-wide click
                // set above does the same job.
                if (!hasNoActions) {
                    // While loading, the buttons get a fixed 36dp height on top of the
                    // placeholder, so the placeholder boxes keep the button size.
                    ActionsRow(
                        item,
                        isLoading,
                        isLive,
                        buttonText,
                        onClick,
                        actionItems,
                        inlineActionCount,
                        placeholderModifier.then(if (isLoading) Modifier.height(36.dp) else Modifier),
                        buttonColors,
                    )
                }
            }
        }
        // Drawn under every row, inside the clickable Column.
        HorizontalDivider(color = extendedColors().divider)
    }
}

@Composable
fun SearchResultItem(
    data: SearchResult,
    modifier: Modifier,
    airportCodeType: AirportCodeType? = AirportCodeType.IATA,
    onClick: (SearchResult) -> Unit,
    tertiaryActionItems: List<SearchRowItem>,
    isLoading: Boolean = false,
) {
    // Each result type goes to its own card. The airport code type defaults to IATA and is passed
    // only to cards that format a route.
    when (data.type) {
        ItemType.Flight, ItemType.Aircraft ->
            ResultCard(data, modifier, airportCodeType, onClick, tertiaryActionItems, isLoading)
        ItemType.Airport ->
            AirportResultCard(data, modifier, onClick, tertiaryActionItems, isLoading)
        ItemType.HistoricAircraft ->
            HistoricAircraftCard(data, modifier, onClick, tertiaryActionItems, isLoading)
        ItemType.HistoricFlight, ItemType.OutOfCoverageFlight ->
            HistoricFlightCard(data, modifier, airportCodeType, onClick, tertiaryActionItems, isLoading)
        ItemType.Promoted ->
            PromotedSearchItem(data, onClick, modifier)
    }
}
