package app.singleflight

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel
import kotlinx.coroutines.launch

// The compose layer SingleFlightSheetController sets on the playback layout (the first commit's
// layer, PlaybackSpeedMenu.ShowSpeedMenu with SfpDialog, waits on app.flights.MyFlightCard).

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
