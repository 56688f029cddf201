/*
 * Selects a day in the view model first, then jumps the list to that day's first item.
 */
package app.timeline

import android.content.res.Resources
import androidx.compose.foundation.lazy.LazyListState
import timeline.TimelineViewModel
import app.timeline.state.TimelineDay
import kotlin.jvm.internal.Ref

internal suspend fun scrollToDate(
    viewModel: TimelineViewModel,
    day: TimelineDay,
    scrollStateRef: Ref.ObjectRef<LazyListState>,
    timelineData: TimelineViewModel.TimelineData,
) {
    viewModel.selectDate(day.date)
    val listState = scrollStateRef.element
    // A date missing from dateRanges falls back to item 0. At density 2.0 the offset is -72 px.
    val range = timelineData.content.dateRanges[day.date]
    // Brings the date's first item into view, 36dp down from the top
    listState.scrollToItem(range?.first ?: 0, (-36 * Resources.getSystem().displayMetrics.density).toInt())
}
