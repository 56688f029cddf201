/*
 * Builds a playback control row from LiveData on the single-flight view model, collected through
 * observeAsState. SfpItemRow picks colours and an enabled flag and passes them down to a
 * play/pause button, a seek slider and a trailing button. The slider reads progress and writes
 * back through seekTo. The trailing button shows the playbackSpeed value and calls setFollow(true)
 * when tapped.
 */
package app.ui.filter

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Icon
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import app.theme.ExtendedColorSchemeAccess
import app.ui2.PlayPauseButton
import app.ui.controls.PlaybackSlider
import androidx.compose.foundation.isSystemInDarkTheme
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel

@Composable
fun SfpItemRow(
    modifier: Modifier,
    viewModel: SingleFlightPlaybackViewModel = SingleFlightPlaybackViewModel.current(),
    showProgressBar: Boolean = false,
) {
    // White is used only in light theme with showProgressBar set, while the container colour below
    // follows showProgressBar alone.
    val effectiveShow = !isSystemInDarkTheme() && showProgressBar
    val primaryColor = if (effectiveShow) Color.White else ExtendedColorSchemeAccess.getCurrentExtendedColorScheme().foreground
    val containerColor = if (showProgressBar) Color.White.copy(alpha = 0.25f) else ExtendedColorSchemeAccess.getCurrentExtendedColorScheme().trackBackground
    // The initial values true and 1.0f are shown until the LiveData first emits.
    val trailVisible by viewModel.isPlaying.observeAsState(true)
    val progressFraction by viewModel.playbackSpeed.observeAsState(1.0f)
    // This is null before the first emission, so the controls start disabled.
    val historyPoints = viewModel.trackPointsView.observeAsState().value as List<*>?
    // Playback controls are only enabled once there is more than one point to play through.
    val hasHistory = historyPoints != null && historyPoints.size > 1
    Row(modifier = modifier.padding(horizontal = 4.dp)) {
        PlayPauseButton(trailVisible, { viewModel.togglePlayback() }, primaryColor, enabled = hasHistory)
        // weight(1f) gives the slider all the width the two buttons leave.
        SfpSlider(viewModel, primaryColor, containerColor, Modifier.weight(1.0f), hasHistory)
        SfpActionButton(
            progressFraction,
            { viewModel.setFollow(true) },
            primaryColor,
        )
    }
}

@Composable
fun SfpSlider(
    viewModel: SingleFlightPlaybackViewModel,
    primaryColor: Color,
    containerColor: Color,
    modifier: Modifier,
    enabled: Boolean,
) {
    val progress = viewModel.progress.observeAsState(0f)
    // remember keeps one derivedStateOf across recompositions, and it recomputes when the observed
    // progress changes. The Number cast accepts any numeric value emitted.
    val sliderValue by remember { derivedStateOf { (progress.value as Number).toFloat() } }
    PlaybackSlider(
        sliderValue,
        { viewModel.seekTo(it.toDouble()) },
        modifier,
        enabled,
        SliderDefaults.colors(thumbColor = primaryColor, activeTrackColor = primaryColor, inactiveTrackColor = containerColor),
        null,
    )
}

@Composable
fun SfpActionButton(
    progressFraction: Float,
    onClick: () -> Unit,
    primaryColor: Color,
    modifier: Modifier = Modifier,
) {
    // The packed ULong colour is passed on as a Long, and the label result is cast to the
    // composable content lambda.
    IconButton(onClick, modifier = modifier, content = PlaybackSpeedLabel(progressFraction, primaryColor.value.toLong()) as @Composable () -> Unit)
}

@Composable
fun SfpPreview() {
    // Uses the view model from current() and forces showProgressBar on.
    SfpItemRow(Modifier.padding(top = 32.dp, bottom = 24.dp), showProgressBar = true)
}
