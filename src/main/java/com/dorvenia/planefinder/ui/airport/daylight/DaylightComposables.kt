/*
 * Builds the state and rows of the airport daylight view. buildDaylightState picks today's entry
 * by comparing each entry's date with the current date, both taken in the airport's zone, and
 * works out how much of today's daylight has passed. DaylightRefreshLoop writes a fresh state into
 * a MutableState once a minute, and DaylightProgress draws whatever state it is given.
 * DaylightSection and DaylightTimes lay out the per-day list, with times formatted through the
 * overview's time zone.
 */
package com.dorvenia.planefinder.ui.airport.daylight

import android.icu.util.TimeZone
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.airport.Airport
import app.theme.extendedColorScheme
import app.ui2.SectionDivider
import com.dorvenia.planefinder.api.models.DaylightTime
import com.dorvenia.planefinder.api.models.Overview
import com.dorvenia.planefinder.utils.TimeUtils
import com.dorvenia.planefinder.utils.UnitFormatUtils
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.delay

/** Which entry of the daylight list is today at the airport, and how far today's daylight has run. */
data class DaylightState(
    val index: Int,
    val now: Long,
    val progress: Float,
    val today: DaylightTime?,
)

/** Finds the entry whose day is today in the airport's zone; -1 when the list holds no such day. */
fun buildDaylightState(times: List<DaylightTime>, airport: Airport): DaylightState {
    /**
     * This value is read as epoch seconds, the same unit as each entry's ts, sunrise and sunset.
     */
    val now = TimeUtils.now()
    val today = Instant.ofEpochSecond(now).atZone(airport.zoneId).toLocalDate()
    /**
     * Dates are compared in the airport's zone, not the device's, so "today" is the airport's
     * calendar day. If two entries fall on that day, the first one wins.
     */
    val index = times.indexOfFirst { Instant.ofEpochSecond(it.ts).atZone(airport.zoneId).toLocalDate() == today }
    /**
     * When no entry matches, index is -1 and getOrNull gives null, so today is null.
     */
    val time = times.getOrNull(index)
    /**
     * A missing entry, or a sunset not after sunrise, gives 0 instead of dividing by zero or by a
     * negative span. Otherwise the share is clamped to 0..1. For example, with sunrise at 21600,
     * sunset at 64800 and now at 32400, the share is 10800/43200 = 0.25. Before sunrise it clamps
     * to 0, and after sunset to 1.
     */
    val progress = if (time == null || time.sunset <= time.sunrise) 0f
    else ((now - time.sunrise).toFloat() / (time.sunset - time.sunrise)).coerceIn(0f, 1f)
    return DaylightState(index, now, progress, time)
}

/** Rebuilds the state once a minute for as long as the calling coroutine runs. */
suspend fun DaylightRefreshLoop(times: List<DaylightTime>, airport: Airport, state: MutableState<DaylightState>) {
    // The loop never returns by itself and ends only when its coroutine is cancelled at the delay.
    // Its first rebuild comes a minute in, so the caller must set the initial state.
    while (true) {
        delay(60_000L)
        state.value = buildDaylightState(times, airport)
    }
}

/**
 * The formatter is built once, with the locale current when the file's statics are first loaded.
 */
private val dayFormat = DateTimeFormatter.ofPattern("EEE d MMM", Locale.getDefault())

private fun time(seconds: Long, timeZone: TimeZone?) = UnitFormatUtils.formatTimeInZone(seconds, timeZone)

/**
 * Whole hours, then the remaining minutes padded to two digits, with seconds dropped. For example,
 * 45000 becomes "12h 30m".
 */
private fun length(seconds: Long) = "%dh %02dm".format(seconds / 3600, seconds % 3600 / 60)

/** Today's sunrise and sunset with the share of daylight already gone by. */
@Composable
fun DaylightProgress(state: DaylightState, overview: Overview) {
    // Nothing is drawn when today has no entry.
    val today = state.today ?: return
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Text("Sunrise ${time(today.sunrise, overview.timeZone)}", modifier = Modifier.weight(1f),
                color = extendedColorScheme().primaryText, style = MaterialTheme.typography.titleMedium)
            Text("Sunset ${time(today.sunset, overview.timeZone)}",
                color = extendedColorScheme().primaryText, style = MaterialTheme.typography.titleMedium)
        }
        // The progress lambda reads the value passed in, so the bar moves only when a new state
        // arrives.
        LinearProgressIndicator(progress = { state.progress }, modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp))
        Text("Daylight ${length(today.sunset - today.sunrise)}",
            color = extendedColorScheme().secondaryText, style = MaterialTheme.typography.bodyMedium)
    }
}

/** A titled group of daylight rows. */
@Composable
fun DaylightSection(title: String, content: @Composable (ColumnScope) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
        Text(title, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = extendedColorScheme().secondaryText, style = MaterialTheme.typography.labelLarge)
        content(this)
    }
}

/** One day: its date, sunrise, sunset and daylight length, with a divider unless it is [isLast]. */
@Composable
fun DaylightTimes(daylightTime: DaylightTime, timeZone: TimeZone?, isLast: Boolean) {
    // A null zone falls back to UTC. The ICU zone is converted to a java.time zone by its id, and
    // that zone is used only for the date; the times get the original nullable zone.
    val zone = java.time.ZoneId.of((timeZone ?: TimeZone.getTimeZone("UTC")).id)
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(dayFormat.format(Instant.ofEpochSecond(daylightTime.ts).atZone(zone)), modifier = Modifier.weight(1f),
            color = extendedColorScheme().primaryText, style = MaterialTheme.typography.bodyMedium)
        Text("${time(daylightTime.sunrise, timeZone)} - ${time(daylightTime.sunset, timeZone)}",
            modifier = Modifier.weight(1f), color = extendedColorScheme().primaryText, style = MaterialTheme.typography.bodyMedium)
        Text(length(daylightTime.sunset - daylightTime.sunrise),
            color = extendedColorScheme().secondaryText, style = MaterialTheme.typography.bodyMedium)
    }
    // The last row has no divider below it.
    if (!isLast) SectionDivider()
}
