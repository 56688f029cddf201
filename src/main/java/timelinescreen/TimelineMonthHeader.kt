package timelinescreen

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.navigation.fragment.findNavController
import app.timeline.JumpToLatestAction
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.timeline.screens.TimelineControls
import com.kizitonwose.calendar.compose.CalendarState
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timeline.TimelineArgs
import timeline.TimelineViewModel

private val monthFormat = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.UK)

/**
 * The timeline's top bar actions: the month in view (a tap returns to the selected date's month), then jump to the
 * latest flight, open or close the calendar, and the aircraft's or flight's information.
 */
@Composable
fun TimelineMonthHeader(
    timeline: TimelineViewModel.DataState,
    month: YearMonth,
    args: TimelineArgs,
    onCalendarVisibleChange: (Boolean) -> Unit,
    followVisibleMonth: Boolean,
    scope: CoroutineScope,
    calendarState: CalendarState,
    currentMonth: YearMonth,
    onMonthScroll: (LocalDate, YearMonth, Boolean) -> Unit,
    listState: LazyListState,
) {
    val context = LocalContext.current
    val view = LocalView.current
    val settings = remember(context) { SettingsDataStoreManager.getInstance(context) }
    val calendarVisible by remember(settings) { settings.preferenceFlow(SettingsDataStoreManager.timelineCalendarVisible, true) }
        .collectAsState(initial = true)
    Text(
        month.format(monthFormat),
        style = MaterialTheme.typography.titleSmall,
        modifier = Modifier.clickable {
            scope.launch { calendarState.scrollToMonth(currentMonth) }
            onMonthScroll(currentMonth.atDay(1), currentMonth, followVisibleMonth)
        },
    )
    TimelineControls(
        onJumpToLatestClick = JumpToLatestAction(scope, listState, calendarState, timeline.data),
        onExpandClick = { onCalendarVisibleChange(!calendarVisible) },
        onInfoClick = { view.openInfo(args) },
        isSettingsDialogOpen = false,
        showJumpToLatest = calendarVisible,
        mode = args.mode,
    )
}

/** The information sheet of the timeline's aircraft or flight, when the graph has it. */
private fun View.openInfo(args: TimelineArgs) {
    val navController = runCatching { findFragment<Fragment>().findNavController() }.getOrNull() ?: return
    if (navController.graph.findNode(R.id.infoScreen) != null) {
        navController.navigate(R.id.infoScreen, bundleOf("mode" to args.mode, "identifier" to args.identifier, "title" to args.title))
    }
}
