package app.ui.controls

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The playback screens' play/pause button (app.ui2.PlayPauseButton with its own icons). */
@Composable
fun PlayPauseButton(
    isPlaying: Boolean,
    onPlayActivated: () -> Unit,
    color: Color,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) = app.ui2.PlayPauseButton(isPlaying, onPlayActivated, color, modifier, enabled = enabled)
