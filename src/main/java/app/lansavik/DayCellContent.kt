/*
 * Adapts one calendar day for dayCell: the day counts as selected when data.a equals selectedDate,
 * and its event count is the size of its entry in the timeline's dayGroups, or zero when the date
 * has no group.
 */
package app.lansavik

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import app.timeline.TimelineUiState
import java.time.LocalDate
import kotlin.Unit

class DayCellContent(
    val selectedDate: LocalDate,
    val eventsByDate: TimelineUiState.Timeline,
    val today: LocalDate,
    val onDayClick: (LocalDate) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: BoxScope,
        data: mn.a_2
    ) {
        val isSelected = selectedDate == data.a
        val date = data.a
        val count = eventsByDate.dayGroups[date]?.size ?: 0

        dayCell(
            day = data,
            isSelected = isSelected,
            eventCount = count,
            today = today,
            onDayClick = onDayClick
        )
    }
}
