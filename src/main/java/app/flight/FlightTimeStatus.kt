package app.flight

import android.icu.util.TimeZone
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.aircraft.FlightStatusDescriptor
import app.myflights2.FlightPhase
import app.theme.ExtendedColorSchemeAccess
import com.dorvenia.planefinder.utils.UnitFormatUtils

/** The route row of a flight card (app.flights.MyFlightCard). */
object FlightTimeStatus {
    /**
     * Departure and arrival side by side: airport code, best time in the airport's zone (with the
     * scheduled time struck through when it moved) and the punctuality text in its colour. A
     * diverted flight shows its planned arrival struck through and the diversion airport after it;
     * a cancelled flight's times are struck through.
     */
    @Composable
    fun showFlightRoute(
        flightPhase: FlightPhase,
        depAirport: String,
        depTimeZone: TimeZone,
        depStatus: FlightStatusDescriptor?,
        depTime: Long?,
        arrAirport: String,
        arrTimeZone: TimeZone,
        arrStatus: FlightStatusDescriptor?,
        arrTime: Long?,
        divertApt: String?,
        modifier: Modifier = Modifier,
    ) {
        Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            RouteEnd(flightPhase, depAirport, null, depTimeZone, depStatus, depTime, Alignment.Start, Modifier.weight(1f))
            Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null)
            RouteEnd(flightPhase, arrAirport, divertApt, arrTimeZone, arrStatus, arrTime, Alignment.End, Modifier.weight(1f))
        }
    }

    @Composable
    private fun RouteEnd(
        flightPhase: FlightPhase,
        airport: String,
        divertedTo: String?,
        timeZone: TimeZone,
        status: FlightStatusDescriptor?,
        time: Long?,
        alignment: Alignment.Horizontal,
        modifier: Modifier,
    ) {
        val colors = ExtendedColorSchemeAccess.currentExtendedColorScheme()
        val cancelled = if (flightPhase == FlightPhase.Cancelled) TextDecoration.LineThrough else null
        Column(modifier = modifier, horizontalAlignment = alignment) {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    text = airport,
                    color = colors.textColor,
                    style = MaterialTheme.typography.titleMedium,
                    textDecoration = if (divertedTo != null) TextDecoration.LineThrough else null,
                )
                divertedTo?.let { Text(text = it, color = colors.delayedColor, style = MaterialTheme.typography.titleMedium) }
            }
            // A flight without a status (the aircraft detail's route from the live feed) shows only
            // the airport codes.
            if (status == null || time == null) return@Column
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    text = UnitFormatUtils.formatTimeInZone(time, timeZone),
                    color = colors.textColor,
                    style = MaterialTheme.typography.bodyMedium,
                    textDecoration = cancelled,
                )
                status.formatDelay(timeZone)?.let {
                    Text(text = it, style = MaterialTheme.typography.bodySmall, textDecoration = TextDecoration.LineThrough)
                }
            }
            Text(
                text = status.describe(LocalContext.current),
                color = status.statusColor(),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
