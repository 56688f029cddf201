/*
 * Suspending action that moves the timeline to targetMonth through setVisibleMonth, unlike the
 * next and previous actions.
 */
package app.flights

import java.time.YearMonth
import kotlinx.coroutines.CoroutineScope
import app.repository.TimelineRepository

class ScrollToMonthAction(
    private val state: TimelineRepository,
    private val targetMonth: YearMonth,
) {
    suspend operator fun invoke(scrollScope: CoroutineScope) {
        state.setVisibleMonth(targetMonth)
    }
}
