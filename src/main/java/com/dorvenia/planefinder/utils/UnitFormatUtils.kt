/*
 * Converts aviation values and formats them as display strings for the default locale: altitude,
 * speed, distance, heading, temperature, durations, times and dates. Most formatters take a
 * nullable value in a fixed base unit (feet, knots, meters or Celsius) and return null for null.
 * They scale the value to the chosen unit, format it with one of the shared ICU number formats and
 * append a unit label on request. Times use shared ICU date formats whose time zone is reassigned
 * on every formatTimeInZone call. Dates use java.time formatters built once from fixed patterns,
 * and zones for numeric offsets are memoized in a small LRU cache.
 */
package com.dorvenia.planefinder.utils

import android.icu.text.DateFormat
import android.icu.text.DecimalFormat
import android.icu.text.DecimalFormatSymbols
import android.icu.text.NumberFormat
import android.icu.util.TimeZone
import android.util.LruCache
import com.dorvenia.planefinder.data.settings.AltitudeUnit
import com.dorvenia.planefinder.data.settings.DistanceUnit
import com.dorvenia.planefinder.data.settings.SpeedUnit
import com.dorvenia.planefinder.data.settings.TemperatureUnit
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlin.math.floor

/**
 * As an object, its formatters are built once on first access and then reused by every call.
 */
object UnitFormatUtils {

    // Returns a cached UTC-based time zone shifted by the given offset in seconds
    fun timeZoneForOffset(offsetSeconds: Long): TimeZone =
        timeZoneCache.get(offsetSeconds) ?: run {
            // The offset is converted to milliseconds for rawOffset, so 19800 seconds becomes
            // 19,800,000 ms, which is five and a half hours ahead of UTC.
            TimeZone.getTimeZone("UTC").apply { rawOffset = offsetSeconds.toInt() * 1000 }
                .also { timeZoneCache.put(offsetSeconds, it) }
        }
    /**
     * Keyed by offset in seconds; once more than 40 distinct offsets are stored, the least
     * recently used entry is evicted.
     */
    private val timeZoneCache = LruCache<Long, TimeZone>(40)
    /**
     * The "jm" skeleton follows the locale's own hour cycle, giving for example "3:05 PM" or
     * "15:05"; formatTimeInZone overwrites its timeZone before each use.
     */
    var timeFormat: DateFormat = DateFormat.getPatternInstance("jm")
    var timeWithSecondsFormat: DateFormat = DateFormat.getPatternInstance("jms")
    /**
     * The "H" in these skeletons forces a 24-hour clock whatever the locale prefers.
     */
    val hourMinuteFormat: DateFormat = DateFormat.getPatternInstance("Hm")
    val hourFormat: DateFormat = DateFormat.getPatternInstance("H")
    val dayFormat = DateFormat.getPatternInstance("d")
    /**
     * DateTimeFormatter.ofPattern captures the default locale at creation, so weekday and month
     * names keep that language.
     */
    val fullDateFormat: DateTimeFormatter =
        DateTimeFormatter.ofPattern("EEEE, d MMMM yyyy")
    val shortWeekdayDateFormat: DateTimeFormatter =
        DateTimeFormatter.ofPattern("EEE, d MMMM yyyy")
    val fullWeekdayDayMonthFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE, MMM d")
    val shortDayMonthFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE, d MMM")
    val weekdayFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE")
    val dayMonthFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM")
    val monthDayYearFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM d, yyyy")
    val shortDateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE d MMM yyyy")
    private val dayMonthYearFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM yyyy")
    val decimalSymbols: DecimalFormatSymbols = DecimalFormat().decimalFormatSymbols

    /**
     * Groups digits and rounds to a whole number, so 12345.6 becomes "12,346" in an English
     * locale.
     */
    private val integerFormat: NumberFormat = NumberFormat.getIntegerInstance()
    /**
     * Zero minimum fraction digits means trailing zeros are dropped, so 90.04 formats as "90".
     */
    private val oneDecimalFormat: NumberFormat = NumberFormat.getInstance().apply { maximumFractionDigits = 1 }
    private val threeDecimalFormat: NumberFormat = NumberFormat.getInstance().apply { maximumFractionDigits = 3 }
    val plainIntegerFormat: NumberFormat = NumberFormat.getIntegerInstance().apply { isGroupingUsed = false }
    val plainNumberFormat: NumberFormat = NumberFormat.getInstance().apply { isGroupingUsed = false }
    /**
     * Always shows exactly four decimals, so 1.5 becomes "1.5000".
     */
    val fourDecimalFormat: NumberFormat = NumberFormat.getInstance().apply { minimumFractionDigits = 4; maximumFractionDigits = 4 }

    fun convertAltitude(
        altitude: Double?,
        from: AltitudeUnit,
        to: AltitudeUnit
    ): Double? {
        altitude ?: return null

        // Uses 3.2808 feet per meter, so 10000 ft gives about 3048.04 m; when both units match,
        // the value is returned unchanged.
        return when (from) {
            AltitudeUnit.FEET -> when (to) {
                AltitudeUnit.FEET -> altitude
                AltitudeUnit.METERS -> altitude / 3.2808
            }

            AltitudeUnit.METERS -> when (to) {
                AltitudeUnit.FEET -> altitude * 3.2808
                AltitudeUnit.METERS -> altitude
            }
        }
    }

    fun convertSpeed(
        speed: Double?,
        from: SpeedUnit,
        to: SpeedUnit
    ): Double? {
        speed ?: return null

        // Every conversion passes through knots, so 100 km/h becomes 53.9957 kn and then about
        // 62.137 mph.
        var knots = when (from) {
            SpeedUnit.KILOMETERS_PER_HOUR -> speed / 1.852
            SpeedUnit.MILES_PER_HOUR -> speed / 1.15078
            SpeedUnit.KNOTS -> speed
        }

        return when (to) {
            SpeedUnit.KILOMETERS_PER_HOUR -> knots * 1.852
            SpeedUnit.MILES_PER_HOUR -> knots * 1.15078
            SpeedUnit.KNOTS -> knots
        }
    }

    fun distanceUnitLabel(unit: DistanceUnit, abbreviated: Boolean = false): String {
        return when (unit) {
            DistanceUnit.MILES -> if (abbreviated) "mi" else "miles"
            // Kilometers ignore the abbreviated flag and are always labelled "km".
            DistanceUnit.KILOMETERS -> "km"
        }
    }

    // Formats a ZonedDateTime as day, abbreviated month and year
    fun ZonedDateTime.formatDayMonthYear(): String {
        return dayMonthYearFormat.format(this)
    }

    fun formatNumber(value: Double): String {
        // Determine if the double is a whole number
        return if (value % 1 == 0.0) {
            // 3.0 prints as "3"; a fractional value like 1234.5 keeps its decimals without
            // grouping and prints as "1234.5".
            plainIntegerFormat.format(value.toInt())
        } else {
            plainNumberFormat.format(value)
        }
    }

    fun formatAltitude(
        altitude: Double?,
        unit: AltitudeUnit,
        showUnit: Boolean = true
    ): String? {
        altitude ?: return null

        var value = altitude

        // Input is in feet; for meters, 35000 ft times 0.3048 gives 10668, shown as "10,668 m".
        if (unit == AltitudeUnit.METERS) {
            value *= 0.3048 // feet to meters
        }

        val formattedAlt = integerFormat.format(value)

        val unitLabel = if (showUnit) {
            " " + if (unit == AltitudeUnit.METERS) "m" else "ft"
        } else ""

        return "$formattedAlt$unitLabel"
    }

    fun formatAltitudeFromLong(
        altitude: Long?,
        unit: AltitudeUnit
    ): String? {
        // Delegates with showUnit left at its default, so the unit label is always appended.
        return formatAltitude(altitude?.toDouble(), unit)
    }

    fun formatHeading(heading: Double?): String? {
        heading ?: return null
        return "${oneDecimalFormat.format(heading)}°"
    }

    fun formatDistance(
        distance: Double?,
        unit: DistanceUnit,
        abbreviated: Boolean = false,
        showUnit: Boolean = true,
        oneDecimal: Boolean = true
    ): String? {
        distance ?: return null

        // Distance is given in meters
        val factor = when (unit) {
            // Input is in meters, so 5000 m in miles is 3.106855, formatted as "3.1 mi" when
            // abbreviated.
            DistanceUnit.MILES -> 0.000621371
            DistanceUnit.KILOMETERS -> 0.001
        }
        val value = distance * factor

        val format = if (oneDecimal) oneDecimalFormat else integerFormat
        val formattedAlt = format.format(value)

        val unitLabel = if (showUnit) " " + distanceUnitLabel(unit, abbreviated) else ""

        return "$formattedAlt$unitLabel"
    }

    fun formatDuration(durationInSeconds: Long, customLabelBefore: String? = null, customLabelAfter: String? = null): String {
        val duration = durationInSeconds.toDouble()
        // Whole hours are taken first and minutes from the remainder, with leftover seconds
        // dropped, so 3725 gives "1h 2m"; under an hour the hours part is omitted, as in "59m".
        val hours = floor(duration / 3600)
        val minutes = floor((duration - (hours * 3600)) / 60)
        val hoursString = if (hours > 0) "${hours.toInt()}h " else ""
        val minutesString = "${minutes.toInt()}m"

        val labelBefore = customLabelBefore?.let { "$it " } ?: ""
        val labelAfter = customLabelAfter?.let { " $it" } ?: ""
        return "$labelBefore$hoursString$minutesString$labelAfter"
    }

    fun formatSpeed(
        speed: Double?,
        unit: SpeedUnit,
        showUnit: Boolean = true,
        includeSpaceBeforeUnit: Boolean = true
    ): String? {
        speed ?: return null

        // Input is in knots, so 450 kts in mph is about 517.85 and displays as "518 mph", or
        // "518mph" when includeSpaceBeforeUnit is false.
        val speedInUnit = when (unit) {
            SpeedUnit.KNOTS -> speed
            SpeedUnit.MILES_PER_HOUR -> speed * 1.15077945
            SpeedUnit.KILOMETERS_PER_HOUR -> speed * 1.852
        }

        val formattedSpeed = integerFormat.format(speedInUnit)

        val unitLabel = if (showUnit) (if (includeSpaceBeforeUnit) " " else "") + speedUnitLabel(unit) else ""

        return "$formattedSpeed$unitLabel"
    }

    fun formatSpeedFromLong(
        speed: Long?,
        unit: SpeedUnit
    ): String? {
        // Delegates with showUnit and includeSpaceBeforeUnit at their defaults, so the label
        // always follows a space.
        return formatSpeed(speed?.toDouble(), unit)
    }

    fun formatTemperature(
        temp: Double?,
        unit: TemperatureUnit,
        oneDecimal: Boolean = true,
        showUnit: Boolean = true
    ): String? {
        temp ?: return null

        val format = if (oneDecimal) oneDecimalFormat else integerFormat
        // Input is in Celsius, so 21.5 becomes 70.7 and displays as "70.7°F", with no space before
        // the unit.
        val temperature = if (unit == TemperatureUnit.FAHRENHEIT) {
            (temp * 9 / 5) + 32
        } else temp

        val formattedTemp = format.format(temperature)
        val unitLabel = if (showUnit) (if (unit == TemperatureUnit.FAHRENHEIT) "°F" else "°C") else ""
        return formattedTemp + unitLabel
    }

    fun speedUnitLabel(unit: SpeedUnit): String {
        return when (unit) {
            SpeedUnit.KNOTS -> "kts"
            SpeedUnit.MILES_PER_HOUR -> "mph"
            SpeedUnit.KILOMETERS_PER_HOUR -> "km/h"
        }
    }

    // isFractionalTimeZone selects the format with seconds, isTotalDistance the GMT-style zone name
    fun formatTimeInZone(
        timestampInSeconds: Long,
        timeZone: TimeZone? = null,
        showZone: Boolean = false,
        isTotalDistance: Boolean = false,
        isFractionalTimeZone: Boolean = false,
        keepAmPmText: Boolean = true
    ): String {
        val zone = timeZone ?: TimeZone.getTimeZone("UTC")
        val format = if (isFractionalTimeZone) timeWithSecondsFormat else timeFormat

        // The shared format's zone is set before formatting, so the result reflects this call's
        // zone rather than an earlier caller's.
        format.timeZone = zone
        val date = Date.from(Instant.ofEpochSecond(timestampInSeconds))
        val formattedTime = format.format(date).uppercase(Locale.ROOT)

        // Removes every ASCII letter and space, so "3:05 PM" becomes "3:05".
        val amPmText = formattedTime.replace(Regex("[a-zA-Z ]*"), "")
        val finalText =  if (keepAmPmText) formattedTime else amPmText

        val zoneLabel = if (showZone) {
            // LONG_GMT gives an offset name such as "GMT+05:30", with the daylight flag taken from
            // the formatted instant; otherwise the long localized zone name is used.
            val zoneName = if (isTotalDistance) {
                zone.getDisplayName(zone.inDaylightTime(date), TimeZone.LONG_GMT)
            } else {
                zone.displayName
            }
            " $zoneName"
        } else {
            ""
        }

        return "$finalText$zoneLabel"
    }

    fun formatTimeForZone(
        timestampInSeconds: Long,
        zoneId: ZoneId,
        isFractionalTimeZone: Boolean = false
    ): String {
        val timeZone = TimeZone.getTimeZone(zoneId.id, 0) // Set the desired time zone

        // Always formats with the seconds pattern and no zone label.
        return formatTimeInZone(timestampInSeconds, timeZone, showZone = false,
            isTotalDistance = isFractionalTimeZone, isFractionalTimeZone = true, keepAmPmText = true
        )
    }

    /**
     * Formats a timestamp (in Unix seconds) with a given offset into a localized date string.
     *
     * @param timestampInSeconds The Unix timestamp, in seconds.
     * @param offset The ZoneOffset used to format the time (UTC when null).
     * @param fullFormat If true, uses the full weekday name.
     *                   If false, uses the abbreviated weekday name.
     * @return A formatted date string.
     */
    fun formatDateTime(
        timestampInSeconds: Long,
        offset: ZoneOffset? = ZoneOffset.UTC,
        fullFormat: Boolean = false
    ): String {
        // For timestamp 0, fullFormat gives "Thursday, 1 January 1970" and the short form gives
        // "Thu, 1 January 1970" in an English locale.
        val dateTime = ZonedDateTime.ofInstant(Instant.ofEpochSecond(timestampInSeconds), offset ?: ZoneOffset.UTC)
        return if (fullFormat) {
            fullDateFormat.format(dateTime)
        } else {
            shortWeekdayDateFormat.format(dateTime)
        }
    }

    fun formatShortDayMonth(
        timestampInSeconds: Long,
        offset: ZoneOffset? = ZoneOffset.UTC
    ): String {
        // For timestamp 0 this yields "Thu, 1 Jan" in an English locale.
        val dateTime = ZonedDateTime.ofInstant(Instant.ofEpochSecond(timestampInSeconds), offset ?: ZoneOffset.UTC)
        return shortDayMonthFormat.format(dateTime)
    }
}
