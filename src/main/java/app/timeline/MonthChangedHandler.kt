/*
 * Adapts a month-picker callback into a launched coroutine that calls changeMonth with the
 * captured timeline data, list-state holder and visibility flag.
 */
package app.timeline

import androidx.compose.foundation.lazy.LazyListState
import app.repository.TimelineRepository
import timeline.TimelineViewModel
import java.time.YearMonth
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * visible is copied as a plain Boolean when the handler is built, so the handler keeps that value
 * afterwards.
 */
internal class MonthChangedHandler(
    private val coroutineScope: CoroutineScope,
    private val visible: Boolean,
    private val timelineRepository: TimelineRepository,
    private val timelineData: TimelineViewModel.TimelineData,
    private val scrollStateRef: Ref.ObjectRef<LazyListState>,
) : (YearMonth) -> Unit {
    override fun invoke(month: YearMonth) {
        coroutineScope.launch {
            changeMonth(visible, timelineRepository, timelineData, month, false, scrollStateRef)
        }
    }
}
