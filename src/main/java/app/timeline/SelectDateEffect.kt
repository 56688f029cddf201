/*
 * Pushes the given date to the view model only while visibleState is false; a null date is
 * ignored.
 */
package app.timeline

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import timeline.TimelineViewModel
import java.time.LocalDate

internal suspend fun selectDate(
    visibleState: MutableState<Boolean>,
    selectedDateState: State<LocalDate?>,
    viewModel: TimelineViewModel,
) {
    if (!visibleState.value) {
        val date = selectedDateState.value
        if (date != null) {
            viewModel.selectDate(date)
        }
    }
}
