/*
 * Draws a flight's route as a vertical timeline, with one row per airport. `FlightRoute` stacks
 * the departure airport, the arrival airport and an optional diversion airport, and picks one
 * color for the route. Each row is drawn by `AirportInfo`, which pairs a `Timeline` column on the
 * left with text for the IATA code, the local time, the city and country, the UTC offset, and the
 * terminal and gate. A diverted flight moves the arrival row to `SidePosition.Middle`, which greys
 * it out and drops its marker, and the diversion airport takes the `End` position.
 */
package ui.aircraft.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.airport.Airport
import app.myflights2.FlightPhase
import app.theme.emphasized
import app.theme.extendedColorScheme
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.FlightStatus
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.utils.UnitFormatUtils
import com.dorvenia.planefinder.utils.formatOffset
import java.time.Instant
import java.time.ZonedDateTime

@Composable
fun AirportInfo(
    airport: Airport,
    color: Color,
    side: SidePosition,
    terminal: String?,
    gate: String?,
    time: ZonedDateTime?,
    modifier: Modifier = Modifier,
) {
    // Blank parts are dropped and the rest are joined. For example, city "Oslo" with a blank
    // country gives "Oslo". If both are blank the result is null, and the row shows "--".
    val secondaryInfo = listOf(airport.city, airport.country)
        .filter { it.isNotBlank() }
        .takeIf { it.isNotEmpty() }
        ?.joinToString(", ")

    // A terminal "2" with no gate gives the localized terminal label followed by "2". When both
    // are present they are joined with " • ". With neither, the value is null and no terminal line
    // is drawn.
    val terminalGate = listOfNotNull(
        terminal?.let { "${stringResource(R.string.terminal)} $it" },
        gate?.let { "${stringResource(R.string.gate)} $it" },
    ).takeIf { it.isNotEmpty() }?.joinToString(" • ")

    val textColor = if (side == SidePosition.Middle) MaterialTheme.extendedColorScheme.textDisabled else MaterialTheme.extendedColorScheme.textPrimary
    val secondaryTextColor = if (side == SidePosition.Middle) MaterialTheme.extendedColorScheme.textDisabled else MaterialTheme.extendedColorScheme.textSecondary

    // `IntrinsicSize.Min` gives the row a fixed height taken from its content. This lets the
    // timeline divider's `fillMaxHeight` stretch to match the text column.
    Row(modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
        Timeline(
            color = color,
            side = side,
            isVisible = side != SidePosition.Middle,
        )
        // The text gets 8dp of padding at the top and bottom, except at the top of the `Start` row
        // and the bottom of the `End` row. This leaves a 16dp gap between stacked rows but keeps
        // the outer edges flush.
        Column(
            Modifier
                .padding(top = if (side == SidePosition.Start) 0.dp else 8.dp)
                .padding(bottom = if (side == SidePosition.End) 0.dp else 8.dp)
                .weight(1f)
        ) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = airport.iata,
                    modifier = Modifier.weight(1f),
                    color = textColor,
                    style = MaterialTheme.typography.titleMedium.emphasized(),
                )
                // The time is shown using the airport zone's offset at that instant, not the
                // `ZonedDateTime`'s own zone. A null time shows "--".
                val fullTime = time?.let { UnitFormatUtils.formatShortDayMonth(it.toEpochSecond(), airport.zoneId.rules.getOffset(it.toInstant())) } ?: "--"
                Text(
                    text = fullTime,
                    color = textColor,
                    style = MaterialTheme.typography.titleMedium.emphasized(),
                )
            }
            Row(Modifier.padding(top = 4.dp).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = secondaryInfo ?: "--",
                    modifier = Modifier.weight(1f),
                    color = secondaryTextColor,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // This offset is computed for the current moment, so it can differ from the offset
                // at the flight time across a DST change.
                Text(
                    airport.zoneId.formatOffset(Instant.now()),
                    color = secondaryTextColor,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            terminalGate?.let { tt ->
                Text(
                    text = tt,
                    color = secondaryTextColor,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(top = 8.dp),
                )
            }
        }
    }
}

@Composable
fun FlightRoute(status: FlightStatus?, departureAirport: Airport, arrivalAirport: Airport, airport: Airport?, modifier: Modifier = Modifier) {
    // The status counts as arrived in three phases: arrived, taxiing on arrival and awaiting the
    // gate. A null status counts as not arrived.
    val isArrived: Boolean = status?.let {
        it.statusTimeline in listOf(FlightPhase.Arrived, FlightPhase.TaxiingOnArrival, FlightPhase.AwaitingGateArrival)
    } ?: false
    // The order of these cases matters. A diversion airport overrides the status's arrival delay
    // color, and with no status at all the route is neutral.
    val color = when {
        airport != null -> MaterialTheme.extendedColorScheme.diversion
        status != null -> status.getDelayColor(AirportDirection.ARRIVALS)
        else -> MaterialTheme.extendedColorScheme.neutral
    }
    Column(modifier.fillMaxWidth()) {
        AirportInfo(
            modifier = Modifier,
            airport = departureAirport,
            time = status?.departureTimeBest,
            gate = status?.departureGate,
            terminal = status?.departureTerminal,
            side = SidePosition.Start,
            color = color,
        )
        // If the flight is not diverted and has not arrived yet, this segment is drawn in the
        // inactive color. A diverted flight's arrival row keeps the route color but is shown as
        // `Middle`.
        AirportInfo(
            modifier = Modifier,
            airport = arrivalAirport,
            time = status?.arrivalTimeBest,
            gate = status?.arrivalGate,
            terminal = status?.arrivalTerminal,
            side = if (airport != null) SidePosition.Middle else SidePosition.End,
            color = if (airport == null && !isArrived) MaterialTheme.extendedColorScheme.inactive else color,
        )
        // The diversion row has no time, terminal or gate, so it shows "--" for the time and no
        // terminal line.
        airport?.apply {
            AirportInfo(
                modifier = Modifier,
                airport = this,
                time = null,
                terminal = null,
                gate = null,
                side = SidePosition.End,
                color = color,
            )
        }
    }
}

@Composable
fun Timeline(
    color: Color,
    side: SidePosition,
    isVisible: Boolean,
    modifier: Modifier = Modifier,
) {

    // The 6dp start padding plus the 4dp thickness centers the line at 8dp, which is the middle of
    // the 16dp marker. The line is cut 16dp short at the top of `Start` and the bottom of `End`,
    // so it begins and ends at the marker.
    Box(modifier = modifier.width(32.dp)) {
        VerticalDivider(
            modifier = Modifier
                .align(Alignment.TopStart)
                .fillMaxHeight()
                .padding(start = 6.dp)
                .padding(top = if (side == SidePosition.Start) 16.dp else 0.dp)
                .padding(bottom = if (side == SidePosition.End) 16.dp else 0.dp),
            thickness = 4.dp,
            color = color,
        )
        // Only `Start` and `End` rows get a marker. A `Middle` row shows only an uninterrupted
        // line.
        if (isVisible && side == SidePosition.Start) {
            Marker(color = color, modifier = Modifier.align(Alignment.TopStart).padding(top = 16.dp))
        }
        if (isVisible && side == SidePosition.End) {
            Marker(color = color, modifier = Modifier.align(Alignment.BottomStart).padding(bottom = 16.dp))
        }
    }
}

@Composable
fun Marker(color: Color, modifier: Modifier) {
    // The marker is a 16dp filled circle with an 8dp dot centered inside it in the `markerCenter`
    // color.
    Box(
        modifier.size(16.dp).clip(CircleShape).background(color = color),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(color = MaterialTheme.extendedColorScheme.markerCenter)
        )
    }
}
