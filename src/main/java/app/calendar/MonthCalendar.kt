package app.calendar

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import app.repository.TimelineRepository
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.compose.HorizontalCalendar
import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.OutDateStyle
import java.time.DayOfWeek
import java.time.YearMonth

/**
 * A date picker's calendar state: the month in view (the [TimelineRepository] the month header and its
 * arrows move) over the library calendar's own state, which [MonthCalendar] draws.
 */
class UiCalendarState(val calendar: CalendarState) : TimelineRepository(calendar.firstVisibleMonth.yearMonth)

/** A calendar of [timelineRange]'s months, first showing [initialVisibleMonth]. */
@Composable
fun rememberUiCalendarState(
    timelineRange: ClosedRange<YearMonth>,
    initialVisibleMonth: YearMonth,
    firstDayOfWeek: DayOfWeek,
    gridStyle: OutDateStyle,
): UiCalendarState {
    val calendar = rememberCalendarState(timelineRange.start, timelineRange.endInclusive, initialVisibleMonth, firstDayOfWeek, gridStyle)
    return remember(calendar) { UiCalendarState(calendar) }
}

/** One month a page, swiped sideways: a month set on [state] is scrolled to, a month swiped to is set on it. */
@Composable
fun MonthCalendar(
    state: UiCalendarState,
    contentPadding: PaddingValues,
    dayContent: @Composable BoxScope.(CalendarDay) -> Unit,
    monthHeader: @Composable ColumnScope.(CalendarMonth) -> Unit,
) {
    LaunchedEffect(state) {
        state.uiState.collect { if (it.month != state.calendar.firstVisibleMonth.yearMonth) state.calendar.scrollToMonth(it.month) }
    }
    LaunchedEffect(state) {
        snapshotFlow { state.calendar.firstVisibleMonth.yearMonth }.collect { state.setVisibleMonth(it) }
    }
    // Not paged: the library's paged fling is built on a snapping class this Compose version no longer has.
    HorizontalCalendar(
        state = state.calendar,
        calendarScrollPaged = false,
        contentPadding = contentPadding,
        dayContent = dayContent,
        monthHeader = monthHeader,
    )
}
