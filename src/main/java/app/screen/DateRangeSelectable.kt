/*
 * Limits a Material 3 date picker to the days from startDate's local date through today in the
 * given zone, both ends included.
 */
package app.screen

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

@OptIn(ExperimentalMaterial3Api::class)
internal class DateRangeSelectable(
    private val zone: ZoneId,
    private val startDate: ZonedDateTime
) : SelectableDates {
    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        // Millis are floored to a UTC epoch day, for example 86_400_000 becomes day 1, which is
        // 1970-01-02.
        val selectedDate =
            LocalDate.ofEpochDay(Duration.ofMillis(utcTimeMillis).toDays())
        // Read on every call, so the upper bound moves forward as the clock passes midnight.
        val now = ZonedDateTime.now(zone)
        return selectedDate >= startDate.toLocalDate() && selectedDate <= now.toLocalDate()
    }
}
