package app.myflights

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.flights.ShareButtonContent
import app.myflights2.FlightPhase
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.MFFlight
import com.dorvenia.planefinder.api.models.MFFlight.Companion.toFormattedData

/**
 * The head of a tracked flight's detail: its number with a share action, its date, the route with
 * the best known times and the flight's current phase, and the remove action of the list card.
 */
@Composable
fun MyFlightInfo(
    flight: MFFlight,
    flightState: FlightPhase,
    flightNumber: String,
    onShare: (MFFlight) -> Unit,
    onRemove: (MFFlight) -> Unit,
    modifier: Modifier = Modifier,
) {
    val data = flight.toFormattedData(LocalContext.current)
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = flightNumber,
                style = MaterialTheme.typography.headlineSmall,
                modifier = Modifier.weight(1f),
            )
            val share = remember { ShareButtonContent() }
            TextButton(onClick = { onShare(flight) }) { share(this) }
            TextButton(onClick = { onRemove(flight) }) {
                Text(stringResource(R.string.remove_flight))
            }
        }
        Text(text = data.flightDate, style = MaterialTheme.typography.bodyMedium)
        // The phase the screen follows, which may be newer than the one the card data was made with.
        val phase = if (flightState == FlightPhase.Cancelled) stringResource(R.string.flight_cancelled) else null
        Text(
            text = "${flight.depApt} ${data.depTimeBest} → ${flight.arrApt} ${data.arrTimeBest}",
            style = MaterialTheme.typography.bodyLarge,
        )
        phase?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium) }
    }
}
