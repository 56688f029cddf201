/*
 * Composables that show an airport's local time against a reference clock zone and let the user
 * switch the playback timezone to that airport. showAirportSwitchPrompt collects the
 * playback-timezone setting and the playback state, renders the clock section, and opens a confirm
 * dialog when that section asks for a switch. Confirming saves the airport as the playback
 * timezone on a coroutine. showAirportTimeRow lays out one airport: its flag, its name lines, the
 * airport's local date with its hour offset from the clock zone, and a switch button.
 */
package app.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.aircraft.GlobalPlaybackManager
import app.airport.Airport
import app.ui2.FlagComposables
import app.ui2.LabelComposables
import app.ui2.DialogComposables
import app.theme.currentExtendedColorScheme
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.utils.UnitFormatUtils
import com.dorvenia.planefinder.utils.formatOffset
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.ZoneId

@Composable
fun showAirportSwitchPrompt(
    airport: Airport,
    playbackManager: GlobalPlaybackManager,
    clockZone: ZoneId = ZoneId.systemDefault()
) {
    val coroutineScope = rememberCoroutineScope()
    val settingsManager = SettingsDataStoreManager(LocalContext.current)
    // Starts as null until the settings flow emits, so the clock section sees null on its first
    // frames.
    val usePlaybackTimezone by settingsManager.playbackTimezoneFlow.collectAsState(initial = null)
    val isPlaybackActive by playbackManager.playbackFlow.collectAsState()
    // Set by the clock section's switch request and cleared by either dialog button, so the dialog
    // exists only while this is true.
    var showDialog by remember { mutableStateOf(false) }

    SheetSection(null) {
        AirportTimeClock(
            airport = airport,
            clockZone = clockZone,
            usePlaybackTimezone = usePlaybackTimezone,
            isPlaybackActive = isPlaybackActive,
            onSwitchRequest = {
                showDialog = true
            }
        )
    }

    if (showDialog) {
        app.ui2.DialogComposables.showConfirmDialog(
            title = stringResource(R.string.switch_to_airport_local_time_fmt, airport.iata),
            message = stringResource(R.string.switch_airport_timezone_message),
            confirmText = stringResource(R.string.button_switch),
            dismissText = stringResource(R.string.button_cancel),
            onDismiss = remember { { showDialog = false } },
            onConfirm = remember(coroutineScope, settingsManager, airport) {
                {
                    // The suspend save runs on the composition's scope because the click handler
                    // cannot suspend, and the dialog closes right away without waiting for the
                    // write to finish.
                    coroutineScope.launch {
                        settingsManager.setPlaybackTimezoneAirport(airport, true)
                    }
                    showDialog = false
                }
            }
        )
    }
}

@Composable
fun showAirportTimeRow(
    airport: Airport,
    referenceEpochSeconds: Long,
    clockZone: ZoneId,
    onSwitchRequest: () -> Unit,
    modifier: Modifier
) {
    // Entries are read by position: 0 is the name, 1 the municipality and 2 the country. A missing
    // name falls back to the "unknown" string, and a missing municipality or country is simply not
    // shown.
    val nameLines = airport.searchTerms()
    val airportZone = airport.zoneId
    val name = nameLines.getOrNull(0) ?: stringResource(R.string.unknown)
    val municipality = nameLines.getOrNull(1)
    val country = nameLines.getOrNull(2)
    // This compares zone IDs, not offsets, so two distinct zones that share an offset still count
    // as different and the switch button still appears.
    val isSameZone = clockZone == airportZone

    // Offset of the airport's zone relative to the clock zone, in hours
    val instant = Instant.ofEpochSecond(referenceEpochSeconds)
    // Both offsets are taken at the same reference instant, so the difference is the one in effect
    // at that moment rather than a fixed one.
    val airportOffset = formatOffset(airportZone, instant)
    val clockOffset = formatOffset(clockZone, instant)
    val diffSeconds = airportOffset.totalSeconds - clockOffset.totalSeconds
    // For example, an airport at +05:30 (19800 s) against a clock at +01:00 (3600 s) gives 16200
    // s, which is 4.5 hours.
    val diffHours = diffSeconds / 3600f
    val diffText = when {
        // Equal offsets yield no suffix even when the zone IDs differ. Only positive differences
        // get an explicit "+"; negative ones keep whatever sign the formatter writes.
        diffHours == 0f -> null
        else -> {
            val sign = if (diffHours > 0) "+" else ""
            val formatted = UnitFormatUtils.decimalSymbols.format(diffHours)
            "$sign${formatted}h"
        }
    }

    // Show local time at the airport for the provided reference instant
    val localDate = UnitFormatUtils.formatShortDayMonth(referenceEpochSeconds, airportZone)
    val labelLocalTime = stringResource(R.string.local_time)
    val labelDiffSuffix = diffText?.let { " ($it)" } ?: ""
    // The line reads as the airport's date, a space, the local-time label, and then an optional
    // suffix such as " (+4.5h)".
    val timeAndDiffText = localDate + " " + labelLocalTime + labelDiffSuffix

    Row(
        modifier = modifier
            .padding(start = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        FlagComposables.CountryFlag(airport.countryCode, Modifier.size(24.dp, 16.dp))

        // Weight 1 gives this column all the width left between the flag and the optional switch
        // button.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp, end = 12.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // Name, municipality, country
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A non-filling weight lets a long name shrink and ellipsize so the municipality
                // and country labels stay visible, without stretching a short name.
                Text(
                    text = name,
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .padding(end = 6.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium,
                )

                if (municipality != null)
                    LabelComposables.LabelText(municipality, Modifier.padding(end = 6.dp))
                if (country != null)
                    LabelComposables.LabelText(country)
            }

            // Reference time for airport + label
            Text(
                text = timeAndDiffText,
                modifier = Modifier
                    .weight(1f, fill = false)
                    .padding(end = 6.dp),
                color = app.theme.currentExtendedColorScheme().text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        if (!isSameZone) {
            IconButton(onClick = onSwitchRequest, modifier = Modifier.padding(end = 2.dp)) {
                Icon(
                    painter = androidx.compose.ui.res.painterResource(R.drawable.ic_switch),
                    contentDescription = stringResource(R.string.button_switch)
                )
            }
        }
    }
}
