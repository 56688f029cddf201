package app.timeline

import java.time.YearMonth

/** What the timeline calendar shows: the month in view. */
data class TimelineUiState(val month: YearMonth)
