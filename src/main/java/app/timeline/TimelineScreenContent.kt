/*
 * Lays out the timeline screen, with an animated day-cell strip above the flight list and effects
 * that keep the list position, the selected date and the view model in step. The list state lives
 * in a shared Ref holder, which this function refills on each composition so that effects, click
 * handlers and NextDateProvider read the same LazyListState. visibleState goes to the
 * scroll-interaction observer and the day-click handler, and it gates whether list scrolling
 * writes a date back to the view model. The list and its effects appear only when the timeline has
 * items.
 */
package app.timeline

import android.content.res.Resources
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.auth.Feature
import app.repository.TimelineRepository
import purchase.TimelineAction
import app.timeline.components.TimelineFlightList
import app.timeline.model.TimelineConfig
import timeline.TimelineViewModel
import app.timeline.state.TimelineState
import com.dorvenia.planefinder.ui.MainActivityViewModel as MainViewModel
import java.time.LocalDate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun TimelineScreenContent(
    innerPadding: PaddingValues,
    scrollStateRef: Ref.ObjectRef<LazyListState>,
    timelineState: TimelineState,
    visible: Boolean,
    mainViewModel: MainViewModel,
    timelineData: TimelineViewModel.TimelineData,
    viewModel: TimelineViewModel,
    timelineConfig: TimelineConfig,
    onTimelineAction: (TimelineAction) -> Unit,
    onFlightIdSelected: (String?) -> Unit,
    onFlightNameSelected: (String) -> Unit,
    headerContent: @Composable LazyItemScope.() -> Unit,
    footerContent: @Composable LazyItemScope.() -> Unit,
    selectedDateState: MutableState<LocalDate>,
    coroutineScope: CoroutineScope,
    timelineRepository: TimelineRepository,
    selectedFlightState: MutableState<Any?>,
) {
    Column(modifier = Modifier.padding(top = innerPadding.calculateTopPadding())) {
        val visibleState = remember { mutableStateOf(false) }
        // Restarts whenever the list's interaction flow object changes, and hands the holder and
        // visibleState to the observer.
        LaunchedEffect(scrollStateRef.element.interactionSource.interactions) {
            observeScrollInteractions(scrollStateRef, visibleState)
        }
        LaunchedEffect(timelineState) {
            handleTimelineState(scrollStateRef, timelineState, timelineData, selectedDateState, viewModel)
        }
        // Keyed on the selected date value, so each new date relaunches the handler.
        LaunchedEffect(selectedDateState.value) {
            onSelectedDateChanged(selectedDateState, coroutineScope, scrollStateRef, timelineData, timelineRepository)
        }
        AnimatedVisibility(visible = visible) {
            AnimatedTimelineContent(
                timelineData,
                timelineRepository,
                selectedDateState,
                coroutineScope,
                visibleState,
                viewModel,
                scrollStateRef,
            )
        }
        // Feature access is read from the main view model's auth state. It goes to the list and,
        // as the playback permission, to the click handler.
        val hasHistoricAccess = mainViewModel.authState.collectAsState().value.hasFeature(Feature.HISTORIC_FLIGHTS)
        if (timelineData.content.items.isNotEmpty()) {
            // rememberLazyListState uses these start values only when it first creates the state,
            // and later date changes move the list through the effects instead. At density 3.0 the
            // offset is -108 px, and a date without a range starts at item 0.
            val range = timelineData.content.dateRanges[selectedDateState.value]
            // Opens the list at the selected date's first item, 36dp down from the top
            scrollStateRef.element = rememberLazyListState(
                range?.first ?: 0,
                (-36 * Resources.getSystem().displayMetrics.density).toInt(),
            )
            // Keyed on timelineData, so new data gets a fresh provider. The derived date
            // recomputes when the first visible index changes and yields the date of the item just
            // below it.
            val visibleDate = remember(timelineData) { derivedStateOf(NextDateProvider(timelineData, scrollStateRef)) }
            LaunchedEffect(visibleDate.value) {
                selectDate(visibleState, visibleDate, viewModel)
            }
            // Rebuilt only when the access flag or a callback changes, so recompositions reuse one
            // handler.
            val onFlightClick = remember(hasHistoricAccess, onTimelineAction, onFlightIdSelected, onFlightNameSelected) {
                FlightClickHandler(
                    hasHistoricAccess,
                    onTimelineAction,
                    onFlightIdSelected,
                    selectedFlightState,
                    onFlightNameSelected,
                )
            }
            TimelineFlightList(
                timelineConfig,
                timelineData.content,
                scrollStateRef.element,
                innerPadding,
                hasHistoricAccess,
                onFlightClick,
                headerContent,
                footerContent,
                Modifier.clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
            )
        }
    }
}
