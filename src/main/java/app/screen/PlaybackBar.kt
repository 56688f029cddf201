/*
 * Draws the floating playback bar. PlaybackBar wraps a clickable, shadowed, rounded Surface around
 * PlaybackControlsContent, which places TimeInfo between the play control and the search and close
 * buttons. TimeInfo formats one epoch second three ways from the timezone settings: a time in the
 * chosen zone, a zone label, and a full date-time at that zone's offset for that instant. The
 * badge count is passed down unchanged and is drawn only when it is positive.
 */
package app.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.settings.flow.PlaybackTimezoneSettings
import app.theme.currentExtendedColorScheme
import app.ui2.ColoredLabelText
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsValue
import com.dorvenia.planefinder.utils.UnitFormatUtils
import com.dorvenia.planefinder.utils.formatOffset
import com.dorvenia.planefinder.utils.offsetAt
import java.time.Instant

/**
 * Every click, play, search and close action is forwarded as a callback, so the caller owns all
 * playback state. The bar itself only lays out and styles.
 */
@Composable
fun PlaybackBar(
    modifier: Modifier,
    epochSecond: Long,
    timezoneSettings: PlaybackTimezoneSettings,
    isPlaying: Boolean = true,
    showLoading: Boolean = false,
    badgeCount: Int?,
    onClick: () -> Unit,
    onPlayToggle: () -> Unit,
    onSearchClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    val shape = MaterialTheme.shapes.extraLarge
    // The caller's modifier is applied first, then the fixed padding and the 68 dp height. Shadow
    // comes before clip so the shadow is drawn outside the rounded shape instead of being cut off.
    // Clickable comes after clip so the touch ripple stays inside the same shape.
    val modifier = modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
        .padding(bottom = 32.dp)
        .height(68.dp)
        .shadow(elevation = dimensionResource(R.dimen.map_elevation), shape = shape)
        .clip(shape)
        .clickable(onClick = onClick)

    Surface(
        modifier = modifier,
    ) {
        PlaybackControlsContent(
            showLoading = showLoading,
            onPlayToggle = onPlayToggle,
            timestamp = epochSecond,
            timezoneSettings = timezoneSettings,
            isPlaying = isPlaying,
            badgeCount = badgeCount,
            onSearchClick = onSearchClick,
            onCloseClick = onCloseClick
        )
    }
}

/**
 * Lays out the time, the zone label and an optional badge in one row, with the full date-time on
 * the line beneath.
 */
@Composable
fun TimeInfo(
    epochSecond: Long,
    timezoneSettings: PlaybackTimezoneSettings,
    badgeCount: Int?,
    modifier: Modifier,
) {
    val zoneId = timezoneSettings.zoneId
    val instant = Instant.ofEpochSecond(epochSecond)
    val time = UnitFormatUtils.formatTimeForZone(epochSecond, zoneId)
    // With UTC settings the label is the literal text UTC. Otherwise it is the zone's offset at
    // this instant, so a zone with daylight saving shows different labels in different seasons.
    val userLabel = if (timezoneSettings.isUtc) {
        "UTC"
    } else {
        zoneId.formatOffset(instant)
    }
    // The offset is resolved for this instant rather than fixed once, so the date-time line agrees
    // with the label above it.
    val zoneTime = UnitFormatUtils.formatDateTime(epochSecond, zoneId.offsetAt(instant))
    val colorPack = currentExtendedColorScheme()
    // Only the AIRPORT option tints the label with the accent colour. Every other option passes
    // null as the colour.
    val zoneColor = if (timezoneSettings.option == SettingsValue.AIRPORT) {
        colorPack.accent
    } else {
        null
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = time,
                color = colorPack.textPrimary,
                style = MaterialTheme.typography.bodyLarge,
            )
            ColoredLabelText(userLabel, color = zoneColor)
            // A null badge count and zero both hide the badge. A count of 3 is shown in labelSmall
            // text, with 16 dp passed as plus.
            if (badgeCount != null && badgeCount > 0) {
                labelText(
                    value = badgeCount,
                    textSize = MaterialTheme.typography.labelSmall,
                    plus = 16.dp,
                )
            }
        }
        Text(
            text = zoneTime,
            color = colorPack.textSecondary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
