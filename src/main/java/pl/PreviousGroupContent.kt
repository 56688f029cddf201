package pl

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.dorvenia.planefinder.api.models.DaylightTime
import com.dorvenia.planefinder.api.models.Overview
import com.dorvenia.planefinder.ui.airport.daylight.DaylightTimes

/**
 * Content of the "Previous" daylight group. [previousTimes] follow
 * the entry at [startIndex] in [allTimes]; the row matching the last
 * entry of [allTimes] is marked as last.
 */
internal class PreviousGroupContent(
    private val previousTimes: List<DaylightTime>,
    private val overview: Overview,
    private val startIndex: Int,
    private val allTimes: List<DaylightTime>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override operator fun invoke(scope: ColumnScope) {
        // Row index maps to position startIndex + index + 1 in allTimes. With startIndex 2 and six
        // entries, row 2 reaches lastIndex 5 and is marked last.
        previousTimes.forEachIndexed { index, dt ->
            DaylightTimes(
                daylightTime = dt,
                timeZone = overview.timeZone,
                isLast = startIndex + index + 1 == allTimes.lastIndex,
            )
        }
    }
}
