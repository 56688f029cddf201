package pl

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.dorvenia.planefinder.api.models.DaylightTime
import com.dorvenia.planefinder.api.models.Overview
import com.dorvenia.planefinder.ui.airport.daylight.DaylightProgress
import com.dorvenia.planefinder.ui.airport.daylight.DaylightRefreshLoop
import com.dorvenia.planefinder.ui.airport.daylight.DaylightSection
import com.dorvenia.planefinder.ui.airport.daylight.buildDaylightState
import app.airport.Airport
import airport.AirportLocalTimePanel

/**
 * Rendering surface for the airport daylight screen.
 *
 * Shows nothing while [daylightTimes] is null. Otherwise renders a
 * scrollable column with the daylight progress followed by the
 * optional "Upcoming", "Today" and "Previous" groups, and below it
 * the airport panel padded above the bottom inset.
 */
internal class DaylightScreenContent(
    private val daylightTimes: List<DaylightTime>?,
    private val onTimeZoneSelected: Airport,
    private val overview: Overview,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override operator fun invoke(innerPadding: PaddingValues) {
        // While the list is null, no state is remembered and no refresh loop is started.
        val times = daylightTimes ?: return

        // Built once; the refresh loop launched below receives the
        // state so it can keep it current.
        val state = remember { mutableStateOf(buildDaylightState(times, onTimeZoneSelected)) }
        // Keyed on Unit, so the loop starts once while this stays in composition and does not
        // restart when daylightTimes changes.
        LaunchedEffect(Unit) {
            DaylightRefreshLoop(times, onTimeZoneSelected, state)
        }

        // Only the top inset is applied here; the bottom inset goes to the airport panel below.
        Column(
            modifier =
                Modifier
                    .padding(top = innerPadding.calculateTopPadding())
                    .fillMaxWidth(),
        ) {
            // Weight lets the scrolling part take the remaining height, so the panel stays at the
            // bottom.
            Column(
                modifier =
                    Modifier
                        .verticalScroll(rememberScrollState())
                        .weight(1f),
            ) {
                DaylightProgress(
                    state = state.value,
                    overview = overview,
                )

                // A negative index places every entry under "Upcoming".
                val todayIndex = if (state.value.index >= 0) { state.value.index } else times.size
                // Entries before the index are "Upcoming". With index 2 of 5, rows 0–1 are
                // upcoming, row 2 is today and rows 3–4 are previous.
                val upcomingTimes = times.subList(0, todayIndex)
                // Uses the raw index, so a negative index yields null and no "Today" group.
                val todayTime = times.getOrNull(state.value.index)
                // Starts right after todayIndex, capped at times.size so nothing remains when
                // todayIndex is the last position or beyond it.
                val previousTimes = times.subList((todayIndex + 1).coerceAtMost(times.size), times.size)

                if (upcomingTimes.isNotEmpty()) {
                    // todayIndex equals upcomingTimes.size, so the group's final row is the one
                    // marked last.
                    DaylightSection(
                        title = "Upcoming",
                        content = { DayGroupContent(upcomingTimes, overview, todayIndex)(it) },
                    )
                }

                if (todayTime != null) {
                    DaylightSection(
                        title = "Today",
                        content = { TodayGroupContent(todayTime, overview)(it) },
                    )
                }

                if (previousTimes.isNotEmpty()) {
                    // Previous entries start right after todayIndex, which the content uses to map
                    // rows back into times.
                    DaylightSection(
                        title = "Previous",
                        content = { PreviousGroupContent(previousTimes, overview, todayIndex, times)(it) },
                    )
                }
            }

            AirportLocalTimePanel(
                airport = onTimeZoneSelected,
                modifier = Modifier.padding(bottom = innerPadding.calculateBottomPadding()),
            )
        }
    }
}
