/*
 * Shows the day-cell strip inside an animated visibility scope. It passes the timeline content and
 * the current selected date to DayCellsContent, and builds a DayClickHandler from the coroutine
 * scope, scroll-state holder, view model and visibility flag so a tapped day can act on the list.
 */
package app.timeline

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.repository.TimelineRepository
import app.timeline.components.DayCellsContent
import timeline.TimelineViewModel
import java.time.LocalDate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun AnimatedVisibilityScope.AnimatedTimelineContent(
    timelineData: TimelineViewModel.TimelineData,
    timelineRepository: TimelineRepository,
    selectedDateState: MutableState<LocalDate>,
    coroutineScope: CoroutineScope,
    visibleState: MutableState<Boolean>,
    viewModel: TimelineViewModel,
    scrollStateRef: Ref.ObjectRef<LazyListState>,
) {
    // Reads selectedDateState.value here, so this content recomposes whenever the selected date
    // changes.
    DayCellsContent(
        timelineData.content,
        selectedDateState.value,
        timelineRepository,
        DayClickHandler(coroutineScope, visibleState, viewModel, scrollStateRef, timelineData),
        null,
    )
}
