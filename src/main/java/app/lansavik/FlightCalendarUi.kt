/*
 * Renders a month calendar of flights. flightCalendar gives CalendarView a header builder and a
 * per-day builder. Each day cell counts the flights whose departure-or-first-seen date matches it,
 * treats the latest flight's date as "today", and reports taps as a date. dayCell chooses its
 * disc, text color and dots from three flags: whether the day has events, whether it is that
 * latest date, and whether it is the selected date.
 */
package app.lansavik

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import calendar.CalendarDay
import calendar.DayType
import calendarview.CalendarView
import calendarview.TimelineRepository
import com.dorvenia.planefinder.R
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import app.theme.ExtendedColorSchemeAccess as ExtendedColorSchemeAccessor
import timeline.TimelineViewModel

@SuppressLint("NewApi")
@Composable
fun dayCell(
    day: CalendarDay,
    isToday: Boolean,
    events: Int,
    selectedDate: LocalDate?,
    onDayClick: (CalendarDay) -> Unit,
) {
    val isSelected = day.date == selectedDate
    val monthDate = day.type == DayType.MonthDate
    val hasEvents = events > 0
    val extendedColors = ExtendedColorSchemeAccessor.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Days outside the shown month stay empty
        if (monthDate) {
            // The 40dp circle is the tap target and is enabled only when hasEvents, so days with
            // no flights still show their number but ignore taps.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = extendedColors.accent),
                        enabled = hasEvents,
                        onClick = { onDayClick(day) },
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The inner 26dp disc is painted only on the latest-flight date, in solid accent
                // when that day is also selected and in the lighter accent container otherwise;
                // every other day stays transparent.
                Box(
                    modifier = Modifier
                        .size(26.dp)
                        .clip(CircleShape)
                        .background(
                            if (isToday) {
                                if (isSelected) extendedColors.accent else extendedColors.accentContainer
                            } else {
                                Color.Transparent
                            }
                        ),
                )
                Text(
                    modifier = Modifier,
                    text = "${day.date.dayOfMonth}",
                    color =
                        when {
                            // Branch order matters. A day with no events always gets the disabled
                            // color, even if it is today or selected. After that, both flags true
                            // gives onAccent, neither gives primary, and exactly one of them gives
                            // accent.
                            !hasEvents -> extendedColors.textDisabled
                            isToday && isSelected -> extendedColors.onAccent
                            !isToday && !isSelected -> extendedColors.textPrimary
                            else -> extendedColors.accent
                        },
                    style = MaterialTheme.typography.bodyMedium,
                )

                // Dots are skipped on the latest-flight date, where the filled disc already marks
                // the day.
                if (hasEvents && !isToday) {
                    eventDots(events)
                }
            }
        }
    }
}

/** Dots under a day showing how many events it has. **/
@Composable
fun BoxScope.eventDots(
    events: Int,
) {
    // Counts above 3 share one icon. Zero or negative counts also fall to that branch, but the
    // guard below keeps them from being drawn.
    val icon = when(events) {
        1 -> R.drawable.ic_calendar_dots_1
        2 -> R.drawable.ic_calendar_dots_2
        3 -> R.drawable.ic_calendar_dots_3
        else -> R.drawable.ic_calendar_dots_3plus
    }

    if (events > 0) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = 6.dp)
                .align(Alignment.BottomCenter),
            tint = ExtendedColorSchemeAccessor.current.textPrimary,
        )
    }
}


/** Section headers for Monday/Tuesday/Wednesday/ etc. **/
@Composable
fun weekdayHeader(
    daysOfWeek: List<DayOfWeek>,
) {
    Row(
        modifier = Modifier
            .padding(bottom = 6.dp)
            .fillMaxWidth()
            .height(24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each label takes weight 1f, so the headers split the row into equal columns in the given
        // order, using the default locale's narrow names.
        daysOfWeek.forEach { day ->
            Text(
                text = day.getDisplayName(TextStyle.NARROW, Locale.getDefault()),
                modifier = Modifier.weight(1f),
                color = ExtendedColorSchemeAccessor.current.textSecondary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

@Composable
fun flightCalendar(
    data: TimelineViewModel.Timeline,
    selectedDate: LocalDate?,
    calendarState: TimelineRepository,
    onDayClicked: (LocalDate?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The latest flight's date stands in as "today" for the highlight; when there is no latest
    // flight this is null and no cell matches.
    val latestFlightDate = data.latestFlight?.let { it.getDepOrFirstSeenTs() }

    CalendarView(
        modifier = modifier.padding(0.dp, 0.dp, 0.dp, 5.dp),
        state = calendarState,
        dayContent = { day ->
            dayCell(
                day = day,
                isToday = day.date == latestFlightDate,
                events = data.flights.values.sumOf { flights -> flights.count { it.getDepOrFirstSeenTs() == day.date } },
                selectedDate = selectedDate,
                onDayClick = { onDayClicked(it.date) },
            )
        },
        monthHeader = { month ->
            weekdayHeader(month.weekDays.first().map { it.date.dayOfWeek })
        },
        monthBody = { _, content ->
            content()
        },
    )
}
