package explore

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.currentExtendedColorScheme
import com.dorvenia.planefinder.api.models.HistoricFlight
import com.dorvenia.planefinder.utils.UnitFormatUtils
import java.time.ZoneOffset
import purchase.TimelineAction

/** A past flight is keyed by its playback id. */
val HistoricFlight.flightId: String get() = playbackId

/** When the flight was seen, as date and time (UTC without an offset). */
fun UnitFormatUtils.formatTimestamp(timestampInSeconds: Long, offset: ZoneOffset?): String =
    formatDateTime(timestampInSeconds, offset)

/** The end of a historic flight row: a lock while its playback needs a feature the session lacks, an arrow otherwise. */
@Composable
fun HistoricFlightTrailingIcon(locked: Boolean, modifier: Modifier = Modifier) {
    Icon(
        if (locked) Icons.Filled.Lock else Icons.AutoMirrored.Filled.KeyboardArrowRight,
        contentDescription = null,
        modifier = modifier,
        tint = currentExtendedColorScheme().tertiaryText,
    )
}

/**
 * A tap on a historic flight: a locked one asks for the playback upgrade, a live one is selected on the map by its
 * hex, any other is opened by its playback id.
 */
fun onHistoricFlightClicked(
    flight: HistoricFlight,
    locked: Boolean,
    onTimelineAction: (TimelineAction) -> Unit,
    onSelect: (String) -> Unit,
    onOpen: (String) -> Unit,
) {
    when {
        locked -> onTimelineAction(TimelineAction.SingleFlightPlayback)
        flight.isLive -> onSelect(flight.adshex)
        else -> onOpen(flight.playbackId)
    }
}
