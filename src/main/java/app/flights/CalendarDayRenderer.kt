/*
 * Adapts a calendar library day slot to the shared DayCell by checking the date against the
 * inclusive minDate..maxDate range and against the shared selectedDate state. Taps go to a
 * DaySelectListener, which writes that same state, so a recomposition moves the highlight.
 */
package app.flights

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui2.DayCell
import com.kizitonwose.calendar.core.CalendarDay
import java.time.LocalDate

/**
 * Renders a single day cell in the horizontal calendar.
 * Days outside [minDate]..[maxDate] are disabled.
 */
class CalendarDayRenderer(
    private val minDate: LocalDate,
    private val maxDate: LocalDate,
    private val onDaySelected: (LocalDate) -> Unit,
    private val selectedDate: MutableState<LocalDate>,
) {
    @Composable
    operator fun invoke(scope: BoxScope, day: CalendarDay) {
        // Both bounds are inclusive. If minDate is after maxDate the range is empty and every day
        // is out of range.
        val inRange = day.date in minDate..maxDate
        val isSelected = day.date == selectedDate.value
        // The listener is kept across recompositions and is rebuilt only when the onDaySelected
        // instance changes.
        val listener = remember(onDaySelected) { DaySelectListener(onDaySelected, selectedDate) }
        // The range flag is passed as isInMonth, and isToday is always false here.
        DayCell(
            day = day,
            isInMonth = inRange,
            isSelected = isSelected,
            isToday = false,
            onClick = listener,
        )
    }
}
