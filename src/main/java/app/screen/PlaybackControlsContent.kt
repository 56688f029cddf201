/*
 * Arranges the playback controls in one row: a play/pause button, or a spinner while loading, then
 * the time block, then the search and close icon buttons. Each callback comes unchanged from
 * PlaybackBar.
 */
package app.screen

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.settings.flow.PlaybackTimezoneSettings
import app.theme.currentExtendedColorScheme
import app.ui2.PlayPauseButton
import com.dorvenia.planefinder.R

@Composable
internal fun PlaybackControlsContent(
    showLoading: Boolean,
    onPlayToggle: () -> Unit,
    timestamp: Long,
    timezoneSettings: PlaybackTimezoneSettings,
    isPlaying: Boolean,
    badgeCount: Int?,
    onSearchClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 6.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The spinner replaces the button only while loading and paused. Once playing, the button
        // stays even if showLoading is true, so playback can still be paused.
        if (showLoading && !isPlaying) {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .size(24.dp),
                strokeWidth = 3.dp,
            )
        } else {
            val colors = currentExtendedColorScheme().textPrimary
            PlayPauseButton(
                isPlaying = isPlaying,
                onPlayActivated = onPlayToggle,
                color = colors,
                playIcon = R.drawable.ic_play,
                pauseIcon = R.drawable.ic_pause,
            )
        }
        // Weight 1f lets the time block take all the width left over by the fixed-size controls,
        // which pushes search and close to the row's end.
        TimeInfo(
            epochSecond = timestamp,
            timezoneSettings = timezoneSettings,
            badgeCount = badgeCount,
            modifier = Modifier
                .weight(1f)
                .padding(start = 4.dp)
        )
        IconButton(
            onClick = onSearchClick,
            content = { SearchIcon() }
        )
        IconButton(
            onClick = onCloseClick,
            content = { CloseIcon() }
        )
    }
}
