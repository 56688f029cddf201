package app.flight

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.myflights2.FlightPhase
import com.dorvenia.planefinder.R

/**
 * The pill at the end of a flight card: the departure gate and terminal until the flight leaves,
 * the arrival gate, terminal and baggage belt once it has landed. A diverted or airborne flight,
 * a cancelled one, or one with nothing known shows no pill.
 */
@Composable
fun drawFlightTimes(
    flightState: FlightPhase,
    divertedTo: String?,
    startTime: Long,
    depGate: String?,
    depTerminal: String?,
    arrGate: String?,
    arrTerminal: String?,
    arrBaggage: String?,
    now: Long,
    modifier: Modifier,
    foreground: Color,
    background: Color,
) {
    val parts = when (flightState) {
        FlightPhase.ScheduledToDepart, FlightPhase.AwaitingGateDeparture, FlightPhase.TaxiingForDeparture ->
            // A departure more than a day away has no gate yet worth showing.
            if (startTime - now > 86400) emptyList() else listOf(R.string.gate to depGate, R.string.terminal to depTerminal)
        FlightPhase.TaxiingOnArrival, FlightPhase.AwaitingGateArrival, FlightPhase.Arrived ->
            if (divertedTo != null) emptyList()
            else listOf(R.string.gate to arrGate, R.string.terminal to arrTerminal, R.string.baggage to arrBaggage)
        else -> emptyList()
    }
    val text = parts.filter { !it.second.isNullOrBlank() }
        .map { "${stringResource(it.first)} ${it.second}" }
        .joinToString(" · ")
    if (text.isEmpty()) return
    Text(
        text = text,
        modifier = modifier.clip(CircleShape).background(background).padding(horizontal = 8.dp, vertical = 2.dp),
        color = foreground,
        maxLines = 1,
        style = MaterialTheme.typography.labelSmall,
    )
}
