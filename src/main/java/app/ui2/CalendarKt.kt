/*
 * Provides the pieces of a month calendar built on the kizitonwose calendar types: a day cell, a
 * month header with navigation, a weekday label row, and a helper that exposes a repository's
 * uiState as Compose state. The cells and headers keep no state of their own. Selection, the shown
 * month and the available months come from callers, and taps go back out through callbacks.
 * MonthHeader decides whether each arrow is enabled from the months listed in calendarYearMonths.
 * All colors are read from ExtendedColorSchemeAccess.currentExtendedColorScheme.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import app.timeline.TimelineUiState
import app.repository.TimelineRepository
import app.theme.ExtendedColorSchemeAccess
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 * Full month name followed by a four-digit year, using the default locale at the moment the
 * formatter is created.
 */
private val monthYearFormatter = DateTimeFormatter.ofPattern("MMMM yyyy")

/**
 * The default for isToday compares against LocalDate.now() on every recomposition, using the
 * system time zone.
 */
@Composable
fun DayCell(
    day: CalendarDay,
    isInMonth: Boolean,
    isSelected: Boolean,
    isToday: Boolean = day.date == LocalDate.now(),
    onClick: (CalendarDay) -> Unit
) {
    // This box always takes 30dp of height plus 11dp of bottom padding, even for days outside the
    // month that draw nothing, so every grid row keeps the same height.
    Box(
        modifier = Modifier
            .padding(bottom = 11.dp)
            .fillMaxWidth()
            .height(30.dp),
        contentAlignment = Alignment.Center
    ) {
        // Only days that belong to the displayed month are drawn
        if (day.position == DayPosition.MonthDate) {
            // The outline ring marks today only when it isn't selected, because a selected day is
            // already marked by its filled circle.
            val borderModifier = if (isToday && !isSelected) {
                Modifier.border(
                    width = 1.dp,
                    color = ExtendedColorSchemeAccess.currentExtendedColorScheme.primary,
                    shape = CircleShape
                )
            } else {
                Modifier
            }
            val containerColor = if (isSelected) {
                ExtendedColorSchemeAccess.currentExtendedColorScheme.primary
            } else {
                Color.Transparent
            }
            // The clip comes before the background so the fill is circular, and before clickable
            // so the touch ripple is also circular. The click is disabled when isInMonth is false.
            // The day number is a sibling drawn on top, and both are centered by the outer box.
            Box(
                modifier = Modifier
                    .size(30.dp)
                    .clip(CircleShape)
                    .background(containerColor)
                    .then(borderModifier)
                    .clickable(enabled = isInMonth) { onClick(day) }
            )
            Text(
                text = day.date.dayOfMonth.toString(),
                color = when {
                    !isInMonth -> ExtendedColorSchemeAccess.currentExtendedColorScheme.textDisabled
                    isSelected -> ExtendedColorSchemeAccess.currentExtendedColorScheme.onPrimary
                    isToday -> ExtendedColorSchemeAccess.currentExtendedColorScheme.primary
                    else -> ExtendedColorSchemeAccess.currentExtendedColorScheme.textPrimary
                },
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

@Composable
fun MonthHeader(
    modifier: Modifier = Modifier,
    currentMonth: YearMonth,
    calendarYearMonths: Map<Int, List<YearMonth>>,
    onMonthSelected: (YearMonth) -> Unit,
    onPrevClick: () -> Unit,
    onNextClick: () -> Unit,
    onCloseClick: () -> Unit,
    showClose: Boolean = false,
    showMonthPicker: Boolean = false
) {
    // The year keys are dropped. Only the flattened month list matters, and each arrow does a
    // linear contains scan over it.
    val allMonths = calendarYearMonths.values.flatten()
    Box(
        modifier = modifier
            .height(64.dp)
            .padding(horizontal = 3.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When close is hidden, a 24dp spacer stands in for the 50dp button, so the title
            // moves left by the difference.
            if (showClose) {
                IconButton(onClick = onCloseClick, modifier = Modifier.size(50.dp)) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Cerrar",
                        tint = ExtendedColorSchemeAccess.currentExtendedColorScheme.textPrimary
                    )
                }
            } else {
                Spacer(modifier = Modifier.width(24.dp))
            }
            // weight(1f) gives this box all the width left after the fixed-size items, which
            // pushes the arrows to the end of the row.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterStart
            ) {
                // Either the month picker or a read-only label fills the same slot.
                if (showMonthPicker) {
                    TileListener(currentMonth, calendarYearMonths, onMonthSelected = onMonthSelected)
                } else {
                    Text(
                        text = currentMonth.format(monthYearFormatter),
                        color = ExtendedColorSchemeAccess.currentExtendedColorScheme.textPrimary,
                        style = MaterialTheme.typography.titleLarge
                    )
                }
            }
            // The arrows are enabled only when the neighbouring month is available
            IconButton(
                onClick = onPrevClick,
                enabled = allMonths.contains(currentMonth.minusMonths(1))
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                    contentDescription = null
                )
            }
            // For example, if the list holds the current month and the one before it but not the
            // one after, the left arrow is enabled and this one is disabled.
            IconButton(
                onClick = onNextClick,
                modifier = Modifier.padding(end = 10.dp),
                enabled = allMonths.contains(currentMonth.plusMonths(1))
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null
                )
            }
        }
    }
}

@Composable
fun DaysOfWeekHeader(daysOfWeek: List<DayOfWeek>) {
    Row(
        modifier = Modifier
            .padding(bottom = 10.dp)
            .fillMaxWidth()
            .height(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Labels are drawn in the order given, so the caller decides which day starts the week.
        // Each label takes an equal share of the row width, and NARROW style gives a very short
        // form such as a single letter in many locales.
        daysOfWeek.forEach { day ->
            Text(
                text = day.getDisplayName(TextStyle.NARROW, Locale.getDefault()),
                modifier = Modifier.weight(1f),
                color = ExtendedColorSchemeAccess.currentExtendedColorScheme.textSecondary,
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun rememberCalendarState(state: TimelineRepository): TimelineUiState {
    // Keyed on state, so switching to a different repository reseeds the value with that
    // repository's current uiState.value. The first frame then has data before collection begins.
    val calendarState = remember(state) { mutableStateOf(state.uiState.value) }
    // The same key restarts the effect, which cancels collection from the old repository and
    // starts collecting from the new one.
    LaunchedEffect(state) {
        // Collection runs as long as the effect is active. Each emission writes the state, and
        // callers that read the returned value recompose.
        state.uiState.collect { calendarState.value = it }
    }
    return calendarState.value
}
