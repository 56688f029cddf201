package com.dorvenia.planefinder.ui.myflights.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.flight.drawCountdown
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.MFFlight
import com.dorvenia.planefinder.api.models.MFFlight.Companion.toFormattedData
import com.dorvenia.planefinder.utils.TimeUtils
import kotlinx.coroutines.delay

/**
 * One tracked flight in the My Flights list: number and date, the route with its best times, the
 * status countdown bar, and a remove button. A tap on the card opens the flight.
 */
@Composable
fun MyFlightCard(flight: MFFlight, onClick: () -> Unit, onRemove: () -> Unit) {
    val data = flight.toFormattedData(LocalContext.current)
    val phase = flight.flightState.collectAsState(initial = flight.computeFlightState()).value
    // Seconds, like the flight's timestamps; ticks once a second while the card is shown.
    val now = remember { mutableLongStateOf(TimeUtils.now()) }
    LaunchedEffect(Unit) {
        while (true) {
            delay(1000L)
            now.longValue = TimeUtils.now()
        }
    }
    val colors = MaterialTheme.colorScheme
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = "${flight.formattedFlightNumber} · ${data.flightDate}", style = MaterialTheme.typography.titleSmall)
            Text(
                text = "${flight.depApt} ${data.depTimeBest} → ${flight.arrApt} ${data.arrTimeBest}",
                style = MaterialTheme.typography.bodySmall,
            )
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
                modifier = Modifier.padding(top = 4.dp),
                color = colors.primaryContainer,
                trackColor = colors.surfaceVariant,
                textColor = colors.onSurface,
                foreground = colors.onSecondaryContainer,
                background = colors.secondaryContainer,
                day = flight.divertApt,
            )
        }
        IconButton(onClick = onRemove) {
            Icon(Icons.Filled.Delete, contentDescription = stringResource(R.string.remove_flight))
        }
    }
}
