package app.repository

import app.timeline.TimelineUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.time.YearMonth

/** Holds the timeline calendar's month; the list and the month arrows move it. */
open class TimelineRepository(startMonth: YearMonth = YearMonth.now()) {
    private val state = MutableStateFlow(TimelineUiState(startMonth))

    val uiState: StateFlow<TimelineUiState> = state.asStateFlow()

    /** Records the month the calendar shows after the user scrolled it. */
    fun setVisibleMonth(month: YearMonth) {
        state.value = state.value.copy(month = month)
    }

    /** Moves the calendar to [month]. */
    suspend fun scrollToMonth(month: YearMonth) {
        setVisibleMonth(month)
    }
}
