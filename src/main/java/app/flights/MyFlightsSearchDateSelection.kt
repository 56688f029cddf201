/*
 * Shows a single-date picker for the flight search: a month header, a month calendar bounded by
 * yesterday and three months ahead, and a Search button. The selectedDate state, seeded from
 * initialDate, and onDateSelected are handed to every day's renderer together with start and end.
 * The header's month, previous and next callbacks launch scroll actions in a coroutine scope tied
 * to this composable. The header shows the month reported by calendarState.
 */
package app.flights

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calendar.MonthCalendar
import app.calendar.rememberUiCalendarState
import com.kizitonwose.calendar.core.OutDateStyle
import app.calendar.model.rangeTo
import app.calendar.model.toYearMonth
import app.ui2.MonthHeader
import app.ui2.rememberCalendarState
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.WeekFields
import java.util.Locale
import kotlinx.coroutines.launch

@Composable
fun MyFlightsSearchDateSelection(
    initialDate: LocalDate,
    onDateSelected: (LocalDate) -> Unit,
    onSearchClick: () -> Unit,
) {
    val selectedDate = remember { mutableStateOf(initialDate) }
    val scrollScope = rememberCoroutineScope()
    // Remembered once, so the range stays fixed across recompositions even if the screen stays
    // open past midnight.
    val today = remember { LocalDate.now() }
    val start = remember { today.minusDays(1) }
    val end = remember { today.plusMonths(3) }
    // Months of the selectable range, grouped by year
    val groups = remember {
        // Grouping by year gives the header one key per year, so a range crossing a year boundary
        // yields two keys.
        start.toYearMonth().rangeTo(end.toYearMonth()).toList().groupBy { it.year }
    }

    // The timeline spans whole months from start's month to end's month, so the grid holds days
    // outside start..end.
    val state = rememberUiCalendarState(
        timelineRange = start.toYearMonth().rangeTo(end.toYearMonth()),
        initialVisibleMonth = initialDate.toYearMonth(),
        firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek,
        gridStyle = OutDateStyle.EndOfGrid,
    )
    val calendarState = rememberCalendarState(state)

    Column {
        // Each remember key rebuilds its lambda if the scope or calendar state changes, so a
        // launched scroll never targets a stale state.
        val onMonthChange: (YearMonth) -> Unit = remember(scrollScope, state) {
            { month -> scrollScope.launch { ScrollToMonthAction(state, month)(this) } }
        }
        val onPreviousMonth: () -> Unit = remember(scrollScope, state, calendarState) {
            { scrollScope.launch { ScrollToPreviousMonthAction(state, calendarState)(this) } }
        }
        val onNextMonth: () -> Unit = remember(scrollScope, state, calendarState) {
            { scrollScope.launch { ScrollToNextMonthAction(state, calendarState)(this) } }
        }

        MonthHeader(
            modifier = Modifier,
            currentMonth = calendarState.month,
            calendarYearMonths = groups,
            onMonthSelected = onMonthChange,
            onPrevClick = onPreviousMonth,
            onNextClick = onNextMonth,
            onCloseClick = remember { {} },
            showClose = false,
            showMonthPicker = false,
        )

        MonthCalendar(
            state = state,
            contentPadding = PaddingValues(horizontal = 10.dp),
            dayContent = { day -> CalendarDayRenderer(start, end, onDateSelected, selectedDate)(this, day) },
            monthHeader = {},
        )

        // onSearchClick carries no date, so the caller depends on what onDateSelected has already
        // reported.
        Button(
            onClick = onSearchClick,
            modifier = Modifier
                .padding(end = 16.dp)
                .align(Alignment.End),
        ) {
            Text("Search")
        }
    }
}
