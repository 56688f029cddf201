package pl

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.dorvenia.planefinder.api.models.DaylightTime
import com.dorvenia.planefinder.api.models.Overview
import com.dorvenia.planefinder.ui.airport.daylight.DaylightTimes

/**
 * Content of the "Today" daylight group: the single row for today,
 * marked as last.
 */
internal class TodayGroupContent(
    private val daylightTime: DaylightTime,
    private val overview: Overview,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override operator fun invoke(scope: ColumnScope) {
        // The group holds exactly one row, so that row always closes the group and is always
        // marked last.
        DaylightTimes(
            daylightTime = daylightTime,
            timeZone = overview.timeZone,
            isLast = true,
        )
    }
}
