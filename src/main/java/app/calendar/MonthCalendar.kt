package app.calendar

import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Velocity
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
    // The library's paged fling is built on a snapping class this Compose version no longer has
    // (SnapPositionInLayout): the calendar's flings are taken here and finished by foundation's own
    // snapping over the calendar's months, so a fling ends on the start of a month.
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    val monthFling = rememberSnapFlingBehavior(state.calendar.listState, SnapPosition.Start)
    val rtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    val paging = remember(state, monthFling, rtl) {
        object : NestedScrollConnection {
            // The velocity comes in screen terms; the list scrolls forwards when swiped towards the start.
            override suspend fun onPreFling(available: Velocity): Velocity {
                state.calendar.scroll { with(monthFling) { performFling(if (rtl) available.x else -available.x) } }
                return available
            }
        }
    }
    HorizontalCalendar(
        modifier = Modifier.nestedScroll(paging),
        state = state.calendar,
        calendarScrollPaged = false,
        contentPadding = contentPadding,
        dayContent = dayContent,
        monthHeader = monthHeader,
    )
}
