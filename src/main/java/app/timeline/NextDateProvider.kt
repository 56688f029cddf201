package app.timeline

import androidx.compose.foundation.lazy.LazyListState
import timeline.TimelineViewModel
import java.time.LocalDate
import kotlin.jvm.internal.Ref

internal class NextDateProvider(
    private val timelineData: TimelineViewModel.DataState,
    private val scrollStateRef: Ref.ObjectRef<LazyListState>,
) : () -> LocalDate? {
    override fun invoke(): LocalDate? {
        val dateRanges = timelineData.data.dayIndices
        val index = scrollStateRef.element.firstVisibleItemIndex + 1
        // The date whose item range holds the item after the first visible one
        return dateRanges.keys.elementAtOrNull(dateRanges.values.indexOfFirst { it.contains(index) })
    }
}
