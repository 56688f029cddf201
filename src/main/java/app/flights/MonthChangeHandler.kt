package app.flights

import java.time.YearMonth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.repository.TimelineRepository

/**
 * Launches [ScrollToMonthAction] in [scope] for the month it is given.
 */
class MonthChangeHandler(
    val scope: CoroutineScope,
    val repository: TimelineRepository
) : (YearMonth) -> Unit {
    /**
     * Each call launches a new coroutine, and earlier ones are not cancelled here, so quick month
     * changes can overlap.
     */
    override fun invoke(month: YearMonth) {
        scope.launch { ScrollToMonthAction(repository, month)(this) }
    }
}
