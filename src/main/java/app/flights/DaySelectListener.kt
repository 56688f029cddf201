/*
 * Tap handler as a function object. It stores the tapped date in the shared state first and then
 * reports it, so the callback receives the value already written.
 */
package app.flights

import androidx.compose.runtime.MutableState
import com.kizitonwose.calendar.core.CalendarDay
import java.time.LocalDate

class DaySelectListener(
    private val onDaySelected: (LocalDate) -> Unit,
    private val selectedDate: MutableState<LocalDate>,
) : (CalendarDay) -> Unit {
    override fun invoke(day: CalendarDay) {
        val d = day.date
        selectedDate.value = d
        onDaySelected(selectedDate.value)
    }
}
