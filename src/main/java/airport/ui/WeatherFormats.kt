package airport.ui

import android.icu.util.TimeZone
import com.dorvenia.planefinder.data.settings.DistanceUnit
import com.dorvenia.planefinder.utils.UnitFormatUtils
import java.time.Instant
import java.time.ZoneOffset
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The weather section's date and distance formats, built on UnitFormatUtils' own formats.

/** Date and time of [timestampInSeconds] at the fixed [offset], e.g. "Mon 14 Dec 2026, 14:05". */
fun UnitFormatUtils.formatDateTimeInZone(timestampInSeconds: Long, offset: ZoneOffset): String =
    formatDateTime(timestampInSeconds, offset) + ", " + formatTimeInZone(timestampInSeconds, UnitFormatUtils.timeZoneForOffset(offset.totalSeconds.toLong()))

/** Date and time of [timestampInSeconds] in [timeZone], with the offset that zone had then. */
fun UnitFormatUtils.formatDateTimeInZone(timestampInSeconds: Long, timeZone: TimeZone): String {
    val offsetMillis = timeZone.getOffset(Instant.ofEpochSecond(timestampInSeconds).toEpochMilli())
    return formatDateTime(timestampInSeconds, ZoneOffset.ofTotalSeconds(offsetMillis / 1000)) + ", " + formatTimeInZone(timestampInSeconds, timeZone)
}

/** A visibility in metres in [unit], without its unit (the graph names it); null when there is none. */
fun UnitFormatUtils.formatVisibility(meters: Double?, unit: DistanceUnit): String? = formatDistance(meters, unit, showUnit = false)

/** How far above the graph's floor a value's label sits, on the graph's own scale ([WeatherGraphOffsets.getPixelOffset], in dp). */
fun WeatherGraphOffsets.pixelOffset(value: Double?, units: WeatherGraphOffsets.UnitData): Dp = getPixelOffset(value, units).dp

/** The time of day of [timestampInSeconds] at the fixed [offset], e.g. "2:05 PM". */
fun UnitFormatUtils.formatTime(timestampInSeconds: Long, offset: ZoneOffset): String =
    formatTimeInZone(timestampInSeconds, timeZoneForOffset(offset.totalSeconds.toLong()))

/** The day of [timestampInSeconds] in [timeZone] (UTC when null), e.g. "Mon, 14 Dec". */
fun UnitFormatUtils.formatDate(timestampInSeconds: Long, timeZone: TimeZone?): String {
    val zone = timeZone ?: TimeZone.getTimeZone("UTC")
    val offsetMillis = zone.getOffset(Instant.ofEpochSecond(timestampInSeconds).toEpochMilli())
    return formatShortDayMonth(timestampInSeconds, ZoneOffset.ofTotalSeconds(offsetMillis / 1000))
}
