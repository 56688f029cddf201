package app.ui2

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

/**
 * One button that plays or pauses: it shows the pause icon while playing and the play icon while
 * paused, and a click reports onPlayActivated (the caller flips isPlaying). A disabled button is
 * drawn faded.
 */
@Composable
fun PlayPauseButton(
    isPlaying: Boolean,
    onPlayActivated: () -> Unit,
    color: Color,
    modifier: Modifier = Modifier,
    playIcon: Int = R.drawable.ic_play,
    pauseIcon: Int = R.drawable.ic_pause,
    enabled: Boolean = true,
) {
    IconButton(onClick = onPlayActivated, modifier = modifier, enabled = enabled) {
        Icon(
            painter = painterResource(if (isPlaying) pauseIcon else playIcon),
            contentDescription = stringResource(if (isPlaying) R.string.pause else R.string.play),
            tint = if (enabled) color else color.copy(alpha = 0.38f),
        )
    }
}
