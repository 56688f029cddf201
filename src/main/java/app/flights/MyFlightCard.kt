/*
 * Draws a flight summary card: an optional header row with carrier flag, flight number and
 * departure day, then the route status and a countdown bar. The phase comes from the flight's
 * flightState flow, seeded with computeFlightState(). A card-local clock ticks once a second so
 * the countdown recomposes. Both values feed showFlightRoute and drawCountdown. Whether the card
 * is clickable, clipped and framed with a border and padding depends on onClick and isSelected.
 */
package app.flights

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.api.models.MFFlight
import com.dorvenia.planefinder.utils.TimeUtils
import com.dorvenia.planefinder.utils.UnitFormatUtils
import app.ui2.showFlag
import app.theme.ExtendedColorSchemeAccess
import app.flight.FlightTimeStatus
import app.flight.drawCountdown
import kotlinx.coroutines.delay

/**
 * The header row puts flag and flight number at the start and the departure day at the trailing
 * edge.
 */
@Composable
fun FlightInfo(flight: MFFlight, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        showFlag(name = flight.carrier, size = 16)
        Text(
            text = flight.formattedFlightNumber,
            modifier = Modifier.padding(start = 6.dp),
            color = ExtendedColorSchemeAccess.currentExtendedColorScheme().textColor,
            style = MaterialTheme.typography.bodySmall,
        )
        // The weighted spacer takes all leftover width, so the date stays at the end however long
        // the flight number is.
        Spacer(modifier = Modifier.weight(1f))
        // bestDepTs is in seconds and is formatted with the departure zone offset, so the day
        // shown is the local date at the departure airport.
        Text(
            text = UnitFormatUtils.formatShortDayMonth(
                timestampInSeconds = flight.bestDepTs,
                offset = flight.depZoneOffset
            ),
            color = ExtendedColorSchemeAccess.currentExtendedColorScheme().textColor,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/** Named plainly so that compiled Java contents can call it (a Color parameter mangles the name). */
@JvmName("MyFlightCard")
@Composable
fun MyFlightCard(
    flight: MFFlight,
    modifier: Modifier = Modifier,
    showInfo: Boolean = true,
    isSelected: Boolean = true,
    onClick: ((flight: MFFlight) -> Unit)? = null,
    containerColor: Color = ExtendedColorSchemeAccess.currentExtendedColorScheme().cardColor
) {
    // Order matters. Clipping comes before clickable so the ripple stays inside the rounded
    // corners, and clickable comes before the padding so the padded area also responds to taps.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (onClick != null) {
                    (if (isSelected) Modifier.clip(RoundedCornerShape(16.dp)) else Modifier)
                        .clickable { onClick(flight) }
                } else {
                    // An empty Modifier leaves the chain unchanged when there is no click handler.
                    Modifier
                }
            ).then(
                if (isSelected) {
                    // The border is drawn before the padding, so the 12dp inset sits inside the
                    // border.
                    Modifier
                        .border(
                            1.dp,
                            ExtendedColorSchemeAccess.currentExtendedColorScheme().borderColor,
                            RoundedCornerShape(16.dp)
                        )
                        .padding(12.dp)
                } else {
                    Modifier
                }
            ),
        verticalArrangement = Arrangement.spacedBy(3.dp)
    ) {
        // With showInfo false the card starts directly with the route.
        if (showInfo) {
            FlightInfo(flight)
        }

        // The clock survives recomposition and starts at the current time, so the first frame
        // already has a value.
        val now = remember { mutableLongStateOf(TimeUtils.now()) }
        // The computed state is shown until the flow emits its first value.
        val phase by flight.flightState.collectAsState(flight.computeFlightState())
        // Refresh the current time once a second.
        LaunchedEffect(Unit) {
            // The first write happens one second after the initial value. The loop only ends when
            // the card leaves composition, because the effect is then cancelled.
            delay(1000L)
            while (true) {
                // Writing longValue recomposes the readers of now.longValue, which is the
                // drawCountdown call below.
                now.longValue = TimeUtils.now()
                delay(1000L)
            }
        }

        // Departure and arrival times are each passed with their own airport's time zone, plus any
        // diversion airport.
        FlightTimeStatus.showFlightRoute(
            flightPhase = phase,
            depAirport = flight.depApt,
            depTimeZone = flight.depTimeZone,
            depStatus = flight.departureStatus,
            depTime = flight.bestDepTs,
            arrAirport = flight.arrApt,
            arrTimeZone = flight.arrTimeZone,
            arrStatus = flight.arrivalStatus,
            arrTime = flight.bestArrTs,
            divertApt = flight.divertApt
        )

        // All four colours come from arrivalPill for the current phase, so they change whenever
        // the phase changes.
        drawCountdown(
            flightState = phase,
            startTime = flight.bestDepTs,
            endTime = flight.bestArrTs,
            time = flight.depGate,
            subtitle = flight.depTerminal,
            title = flight.arrGate,
            airline = flight.arrTerminal,
            details = flight.arrBaggageClaim,
            now = now.longValue,
            modifier = Modifier.padding(top = 3.dp),
            background = containerColor,
            trackColor = flight.arrivalPill(phase).background,
            color = flight.arrivalPill(phase).accent,
            foreground = flight.arrivalPill(phase).accent,
            textColor = flight.arrivalPill(phase).content,
            day = flight.divertApt,
        )
    }
}
