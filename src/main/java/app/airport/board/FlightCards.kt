/*
 * Builds the Compose cards for an airport board, each showing one FlightStatus as seen from an
 * AirportDirection. FlightCard draws the rounded, bordered frame. Inside it, FlightStatusRow shows
 * the logo, route, flight number and times above TerminalGateBaggage, which shows terminal, gate
 * and baggage fields through InfoField and the action buttons. The direction decides which side of
 * the flight is read: airport, times, delay and locations for that direction, and the far end of
 * the route through direction.inverted. DateHeader is a separate full-width heading for a date
 * string.
 */
package app.airport.board

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.aircraft.FlightStatus2
import app.theme.appColors
import placeholder.placeholder
import app.ui2.AirlineLogo
import app.ui2.DefaultLabel
import app.ui2.LiveLabel
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.FlightStatus
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.utils.UnitFormatUtils
import kotlin.math.abs

/**
 * Section heading at least 48dp tall, with the date text vertically centred and indented 16dp on
 * the surface colour.
 */
@Composable
fun DateHeader(dateString: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp)
            .background(MaterialTheme.colorScheme.surface)
            .clickable(enabled = false) { }
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(
            text = dateString,
            color = appColors().secondaryText,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Lays out a logo, a weighted middle column with route and flight details, and a right-aligned
 * time column. The modifier parameter is not applied to the row itself but to every Text and label
 * inside, so one modifier styles all the content at once.
 */
@Composable
fun FlightStatusRow(
    direction: AirportDirection,
    status: FlightStatus,
    isSelected: Boolean,
    hideAirline: Boolean,
    modifier: Modifier,
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With hideAirline set, AirlineLogo receives null instead of the airline's logo URL; the
        // same flag also drops the airport's time zone further down.
        AirlineLogo(if (!hideAirline) status.airline?.logoUrl else null)
        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Row {
                // The far end of the route is read with the inverted direction; if that airport is
                // null, the whole first line stays empty.
                val originAirport = status.getAirport(direction.inverted)
                if (originAirport != null) {
                    Text(originAirport.code, modifier = modifier, style = MaterialTheme.typography.titleMedium)

                    // Only this part may be ellipsized to one line, so the airport code before it
                    // is always drawn in full.
                    Text(
                        " • ${originAirport.name}",
                        modifier = modifier,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(status.flightNumber.toString(), modifier = modifier, style = MaterialTheme.typography.bodySmall)
                if (isSelected) {
                    LiveLabel(modifier = modifier)
                }
                status.aircraftType?.let { txt ->
                    DefaultLabel(modifier, txt)
                }
            }
        }
        Column(
            modifier = Modifier.padding(end = 9.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.End,
        ) {
            val airport = status.getAirport(direction)
            val time = status.getTimes(direction)
            // The zone is null when hideAirline is set or the airport for this direction is
            // unknown, and both formatted times then use a null zone.
            val timeZone = if (hideAirline || airport == null) null else airport.timeZone
            val scheduledText =
                UnitFormatUtils.formatTimeInZone(time.scheduled.toEpochSecond(), timeZone)
            val estimatedText =
                UnitFormatUtils.formatTimeInZone(time.best.toEpochSecond(), timeZone)
            val flightStatus = status.getTimes(direction)
            val flightStatus2 = status.getDelayStatus(direction)
            // t starts as the plain status word and may be replaced below by a format string that
            // takes this word as its last argument.
            var t = when (flightStatus2) {
                FlightStatus2.OnTime -> context.getString(R.string.on_time)
                FlightStatus2.Early -> context.getString(R.string.early)
                FlightStatus2.Late -> context.getString(R.string.late)
                FlightStatus2.Cancelled -> context.getString(R.string.cancelled)
            }
            if (flightStatus2 != FlightStatus2.Cancelled) {
                // abs makes early and late deviations alike: best 20 minutes before or after
                // scheduled both give 1200 seconds.
                val deltaSeconds = abs(flightStatus.best.toEpochSecond() - flightStatus.scheduled.toEpochSecond())
                // The deviation is only spelled out once it exceeds 15 minutes.
                if (deltaSeconds > 15 * 60) {
                    // Integer division truncates, so 16 minutes 59 seconds (1019 s) becomes 16
                    // minutes; anything from 901 to 959 seconds shows as 15.
                    val deltaMinutes = deltaSeconds / 60
                    // Above 60 minutes, hours and remainder are split: 95 minutes gives 1 and 35
                    // for hours_minutes_fmt, 120 minutes gives 2 and 0, which picks hours_fmt.
                    t = if (deltaMinutes > 60) {
                        val hours = deltaMinutes / 60
                        val minutes = deltaMinutes % 60
                        if (minutes == 0L) {
                            context.getString(R.string.hours_fmt, hours, t)
                        } else {
                            context.getString(R.string.hours_minutes_fmt, hours, minutes, t)
                        }
                    } else {
                        // Exactly 60 minutes is not above 60, so it stays here as minutes_fmt with
                        // 60.
                        context.getString(R.string.minutes_fmt, deltaMinutes, t)
                    }
                }
            }

            // The best time is the prominent one; the scheduled time only appears next to the
            // status when the two differ.
            Text(estimatedText, modifier = modifier, style = MaterialTheme.typography.titleMedium)
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Compared as whole values, so any difference, even below the 15-minute threshold,
                // shows the scheduled time struck through.
                if (time.scheduled != time.best) {
                    Text(
                        scheduledText,
                        modifier = modifier,
                        color = appColors().secondaryText,
                        textDecoration = TextDecoration.LineThrough,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                val c = status.getDelayColor(direction)
                Text(t, modifier = modifier, color = c, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

/**
 * Shows three equal-width info fields for terminal, gate and baggage, then a right-aligned row of
 * action buttons. Each button passes the same FlightStatus back to its callback. Which buttons
 * appear depends on isSelected and status.arrived.
 */
@Composable
fun TerminalGateBaggage(
    direction: AirportDirection,
    status: FlightStatus,
    isSelected: Boolean,
    onOpen: (FlightStatus) -> Unit,
    onSelect: (FlightStatus) -> Unit,
    onClose: (FlightStatus) -> Unit,
    modifier: Modifier,
) {
    // Terminal and gate come from the locations for this direction; a null value shows as "--"
    // through InfoField.
    val tg = status.getLocations(direction)
    Column(
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 9.dp),
        ) {
            InfoField(R.string.terminal, tg.terminal, Modifier.weight(1f))
            InfoField(R.string.gate, tg.gate, Modifier.weight(1f))
            // Baggage claim is only read for ARRIVALS; any other direction passes null, so the
            // field shows "--".
            InfoField(
                R.string.baggage,
                if (direction == AirportDirection.ARRIVALS) status.arrivalBaggageClaim else null,
                Modifier.weight(1f),
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 2.dp),
            horizontalArrangement = Arrangement.End,
        ) {
            // A selected card offers Open in default button colours; an unselected one offers
            // Select in the primary button colours.
            if (isSelected) {
                Button(
                    onClick = { onOpen(status) },
                    modifier = Modifier.padding(end = 10.dp),
                ) {
                    Text("Open")
                }
            } else {
                Button(
                    onClick = { onSelect(status) },
                    modifier = Modifier.padding(end = 10.dp),
                    colors = ButtonDefaults.buttonColors(
                        contentColor = appColors().onButton,
                        containerColor = appColors().primaryButton,
                    ),
                ) {
                    Text("Select")
                }
            }
            // Close is only offered while the flight has not arrived.
            if (!status.arrived) {
                Button(
                    onClick = { onClose(status) },
                    colors = ButtonDefaults.buttonColors(
                        contentColor = appColors().onButton,
                        containerColor = appColors().secondaryButton,
                    ),
                    contentPadding = ButtonDefaults.ButtonWithIconContentPadding,
                ) {
                    Text("Close")
                }
            }
        }
    }
}

/**
 * Defaults give a plain card: no click handler, no placeholder styling, not selected and no-op
 * callbacks.
 */
@Composable
fun FlightCard(
    direction: AirportDirection,
    data: FlightStatus,
    showGate: Boolean = false,
    showTime: Boolean = false,
    showAirline: Boolean = false,
    isExpanded: Boolean = false,
    onOpen: (() -> Unit)? = null,
    onSelect: (FlightStatus) -> Unit = {},
    onRetry: (FlightStatus) -> Unit = {},
    onClose: (FlightStatus) -> Unit = {},
) {
    // Optional placeholder styling handed to the card contents.
    val placeholderModifier = if (showTime) placeholder(appColors().highlight, null) else Modifier
    val shape = RoundedCornerShape(16.dp)
    // The bottom gap is dropped when expanded. Clip comes before clickable so the click feedback
    // stays inside the same rounded shape the border is drawn with, and the click modifier is only
    // added when onOpen is non-null.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = if (isExpanded) 0.dp else 8.dp)
            .border(1.dp, appColors().cardBorder, shape)
            .clip(shape)
            .then(if (onOpen != null) Modifier.clickable { onOpen() } else Modifier),
    ) {
        Surface(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .padding(start = 16.dp, top = 10.dp, end = 9.dp, bottom = 10.dp),
        ) {
            Column {
                // Arguments pass by position: showGate fills isSelected and showTime fills
                // hideAirline, so showTime both applies the placeholder modifier and hides logo
                // and time zone.
                FlightStatusRow(direction, data, showGate, showTime, placeholderModifier)
                // Also positional: showAirline fills isSelected, onSelect fills onOpen and onRetry
                // fills onSelect. The card's own modifier is not passed on, only a plain Modifier.
                TerminalGateBaggage(direction, data, showAirline, onSelect, onRetry, onClose, Modifier)
            }
        }
    }

}

/**
 * Label-over-value pair used by TerminalGateBaggage; the caller's modifier, usually a weight, sets
 * its share of the row.
 */
@Composable
fun InfoField(
    @StringRes titleRes: Int,
    value: String?,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(1.dp),
    ) {
        Text(
            stringResource(titleRes),
            color = appColors().secondaryText,
            style = MaterialTheme.typography.labelLarge,
        )
        // Only null becomes "--"; an empty string renders as a blank value line.
        Text(
            value ?: "--",
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
