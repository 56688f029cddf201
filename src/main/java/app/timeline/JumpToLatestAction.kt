package app.timeline

import androidx.compose.foundation.lazy.LazyListState
import com.kizitonwose.calendar.compose.CalendarState
import java.time.YearMonth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timeline.TimelineViewModel

/** Brings the latest flown flight's day to the top of the list and its month into the calendar. */
class JumpToLatestAction(
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val calendarState: CalendarState,
    private val timeline: TimelineViewModel.Timeline,
) : () -> Unit {
    override fun invoke() {
        val day = timeline.latestFlight?.depDate ?: return
        scope.launch {
            timeline.dayIndices[day]?.let { listState.animateScrollToItem(it.first) }
            calendarState.scrollToMonth(YearMonth.from(day))
        }
    }
}
