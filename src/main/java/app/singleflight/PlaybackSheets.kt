package app.singleflight

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewModelScope
import app.ui.speedmenu.SfpDialog
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel
import kotlinx.coroutines.launch

// The compose layer SingleFlightSheetController sets on the playback layout (the first commit's
// layer, PlaybackSpeedMenu.ShowSpeedMenu, shows the same SfpDialog with its speed sheet).

/** The layer over the playback: the fullscreen mode's welcome, shown once when fullscreen is first chosen. */
@Composable
fun PlaybackComposeLayer(viewModel: SingleFlightPlaybackViewModel = SingleFlightPlaybackViewModel.current()) {
    val intro by viewModel.introState.collectAsState()
    if (intro) {
        // The dialog's get-started button and a tap outside both mark the welcome seen, in the view
        // model's scope (main thread), as the fullscreen button starts it.
        SfpDialog(onDismiss = { viewModel.viewModelScope.launch { viewModel.runIntroAnimation() } })
    }
}
