/*
 * Draws the month passed as month as rows of Monday-first weeks, shown only while the
 * timelineCalendarVisible setting is on. It marks and links the days that have flights in the
 * timeline data. A day's entry in dayIndices is a range of list item indices, and a tap scrolls
 * listState to the start of that range in scope. Days from the neighbouring months that fill the
 * first and last weeks are drawn dimmed. They are still clickable when they have flights, but they
 * get no marker.
 */
package timelinescreen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.theme.currentExtendedColorScheme
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.kizitonwose.calendar.compose.CalendarState
import java.time.YearMonth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timeline.TimelineViewModel

/**
 * The month calendar under the timeline's top bar, shown while the calendar is left open in the settings. Days with
 * flights are marked; tapping one scrolls the list to that day's first flight. The header moves [calendarState] and
 * passes the month it shows as [month]; this bar draws that month.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun TimelineCalendarBar(
    month: YearMonth,
    timeline: TimelineViewModel.DataState,
    scope: CoroutineScope,
    followVisibleMonth: Boolean,
    calendarState: CalendarState,
    listState: LazyListState,
) {
    val context = LocalContext.current
    // One settings manager per context, not one per recomposition.
    val settings = remember(context) { SettingsDataStoreManager.getInstance(context) }
    // The flow is remembered so that recomposition does not subscribe again. Its initial value of
    // true shows the bar until the store answers.
    val visible by remember(settings) { settings.preferenceFlow(SettingsDataStoreManager.timelineCalendarVisible, true) }
        .collectAsState(initial = true)
    if (!visible) return
    val dayIndices = timeline.data.dayIndices
    // The displayed month as weeks from Monday; the library's own calendar row needs an older Compose than the app's.
    val firstDay = month.atDay(1)
    // The grid starts on the Monday on or before the 1st and runs for 42 days, six full weeks. If
    // the 1st is a Wednesday (value 3), it starts 2 days earlier. A 31-day month starting on a
    // Sunday (value 7) starts 6 days earlier and uses all six weeks, since 6 + 31 = 37 days. A
    // 28-day month starting on a Monday fills four weeks, and the filter drops the last two, which
    // hold only the next month.
    val days = (0 until 42).map { firstDay.minusDays((firstDay.dayOfWeek.value - 1).toLong()).plusDays(it.toLong()) }
        .chunked(7).filter { week -> week.any { YearMonth.from(it) == month } }
    Column(Modifier.fillMaxWidth()) {
        days.forEach { week ->
            Row(Modifier.fillMaxWidth()) {
                week.forEach { date ->
                    val range = dayIndices[date]
                    val inMonth = YearMonth.from(date) == month
                    // A marked day gets a filled circle only inside the month, but a click handler
                    // whenever it has flights. Only days with flights get a content description.
                    Box(
                        Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .clip(CircleShape)
                            .then(if (range != null && inMonth) Modifier.background(currentExtendedColorScheme().accentContainer) else Modifier)
                            .then(if (range != null) Modifier.clickable { scope.launch { listState.animateScrollToItem(range.first) } } else Modifier)
                            .semantics { if (range != null) contentDescription = date.toString() },
                        contentAlignment = Alignment.Center,
                    ) {
                        // Days outside the month use the tertiary text colour.
                        Text(
                            date.dayOfMonth.toString(),
                            color = if (inMonth) MaterialTheme.colorScheme.onSurface else currentExtendedColorScheme().tertiaryText,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }
}
