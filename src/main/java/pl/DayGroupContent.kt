package pl

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.dorvenia.planefinder.api.models.DaylightTime
import com.dorvenia.planefinder.api.models.Overview
import com.dorvenia.planefinder.ui.airport.daylight.DaylightTimes

/**
 * Content of the "Upcoming" daylight group: one [DaylightTimes] row
 * per entry, with the row at [itemCount] - 1 marked as last.
 */
internal class DayGroupContent(
    private val daylightTimes: List<DaylightTime>,
    private val overview: Overview,
    private val itemCount: Int,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override operator fun invoke(scope: ColumnScope) {
        // The caller passes the list size as itemCount, so only the final row is marked last. With
        // three rows, index 2 is last.
        daylightTimes.forEachIndexed { index, dt ->
            DaylightTimes(
                daylightTime = dt,
                timeZone = overview.timeZone,
                isLast = index == itemCount - 1,
            )
        }
    }
}
