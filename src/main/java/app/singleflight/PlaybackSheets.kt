package app.singleflight

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.sfp.PlaybackSpeed
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel
import kotlinx.coroutines.launch

// The compose contents SingleFlightSheetController sets on the playback layout.

/** The playback sheet: the flight's number and route over the playback controls. */
@Composable
fun SingleFlightPlaybackSheet(controller: SingleFlightSheetController) {
    val viewModel = controller.viewModel
    val payload by viewModel.payloadView.observeAsState()
    Surface(color = MaterialTheme.colorScheme.surface, shape = MaterialTheme.shapes.extraLarge) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            payload?.let { flight ->
                val aircraft = flight.toHistoricFlight("").toAircraft()
                Text(
                    text = aircraft.flightNumber.ifEmpty { aircraft.callsign.ifEmpty { aircraft.reg } },
                    style = MaterialTheme.typography.titleLarge,
                )
                Text(
                    text = listOfNotNull(flight.statusInfo?.departureApt, flight.statusInfo?.arrivalApt).joinToString(" – "),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            PlaybackControls(viewModel)
        }
    }
}

/** The playback controls over the map in fullscreen mode. */
@Composable
fun FullscreenPlaybackContent(viewModel: SingleFlightPlaybackViewModel = SingleFlightPlaybackViewModel.current()) {
    PlaybackControls(viewModel, Modifier.padding(16.dp))
}

/** Play / pause, the position along the path, and the playback speed (a tap moves to the next speed). */
@Composable
fun PlaybackControls(viewModel: SingleFlightPlaybackViewModel, modifier: Modifier = Modifier) {
    val playing by viewModel.isPlaying.observeAsState(false)
    val state by viewModel.playbackStateView.observeAsState()
    val speed by viewModel.playbackSpeedView.observeAsState(1f)
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Button(onClick = { viewModel.togglePlayback() }) {
            Text(stringResource(if (playing) R.string.pause else R.string.play))
        }
        Slider(
            value = state?.progress ?: 0f,
            onValueChange = { viewModel.seekTo(it.toDouble()) },
            modifier = Modifier.weight(1f),
        )
        TextButton(onClick = {
            val speeds = PlaybackSpeed.entries.map { it.value }.sorted()
            viewModel.playbackSpeed.value = speeds[(speeds.indexOf(speed) + 1) % speeds.size]
        }) {
            Text("${speed}x")
        }
    }
}

/** The layer over the playback: the fullscreen mode's welcome, shown once when fullscreen is first chosen. */
@Composable
fun PlaybackComposeLayer(viewModel: SingleFlightPlaybackViewModel = SingleFlightPlaybackViewModel.current()) {
    val intro by viewModel.introState.collectAsState()
    val scope = rememberCoroutineScope()
    if (intro) {
        AlertDialog(
            onDismissRequest = { scope.launch { viewModel.runIntroAnimation() } },
            title = { Text(stringResource(R.string.full_screen_mode)) },
            text = { Text(stringResource(R.string.full_screen_description)) },
            confirmButton = {
                TextButton(onClick = { scope.launch { viewModel.runIntroAnimation() } }) {
                    Text(stringResource(R.string.get_started))
                }
            },
        )
    }
}
