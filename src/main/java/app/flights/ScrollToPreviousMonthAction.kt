/*
 * Scrolls the timeline one month before the month uiState reports; minusMonths rolls the year back
 * when the month is the first one.
 */
package app.flights

import kotlinx.coroutines.CoroutineScope
import app.timeline.TimelineUiState
import app.repository.TimelineRepository

class ScrollToPreviousMonthAction(
    private val state: TimelineRepository,
    private val uiState: TimelineUiState,
) {
    suspend operator fun invoke(scrollScope: CoroutineScope) {
        state.scrollToMonth(uiState.month.minusMonths(1))
    }
}
