/*
 * Fetches a timeline for an aircraft or flight and builds the lookup tables the screen reads. The
 * flights are sorted once, then grouped by month, by day and by status. A flat index is laid over
 * the status groups to give each day's range of rows. The result, or the error, is written to the
 * view model's state flow.
 */
package timeline

import com.dorvenia.planefinder.api.models.AircraftFlight
import com.dorvenia.planefinder.ui.timeline.TimelineMode

import app.api.TimelineApi
import hk.FetchResult
import hk.safeCall

import java.time.LocalDate
import java.time.YearMonth

/**
 * Runs inside the view model's coroutine, started by loadTimeline, which has already set the state
 * to loading.
 */
internal suspend fun TimelineViewModel.fetchData(mode: TimelineMode, registration: String) {
    // Loading and Idle become the default DataState, so the screen keeps showing loading with an
    // empty timeline.
    val dataState = when (val response = safeCall { TimelineApi().timeline(mode, registration) }) {
        is FetchResult.Loading, FetchResult.Idle -> TimelineViewModel.DataState()
        is FetchResult.ErrorResult -> TimelineViewModel.DataState(loading = false, errorCode = response.code, error = response.message)
        is FetchResult.SuccessResult -> {
            // All groupings below keep this order, because each list and each map (a
            // LinkedHashMap) is filled in sorted sequence.
            val filtered = response.data.sortedWith(ShowContinuation())

            val monthGroups = filtered.fold(mutableMapOf<YearMonth, MutableList<AircraftFlight>>()) { acc, flight ->
                acc.getOrPut(YearMonth.from(flight.depDate)) { mutableListOf() }.add(flight)
                acc
            }

            val dayGroups = filtered.fold(mutableMapOf<LocalDate, MutableList<AircraftFlight>>()) { acc, flight ->
                acc.getOrPut(flight.depDate) { mutableListOf() }.add(flight)
                acc
            }

            val statusGroups = filtered.fold(mutableMapOf<AircraftFlight.FlightStatus2, MutableList<AircraftFlight>>()) { acc, flight ->
                acc.getOrPut(flight.status) { mutableListOf() }.add(flight)
                acc
            }

            // These are shared across both nested folds: rangeStart is where the current day's
            // rows begin and prevDepDate is the day being counted.
            var rangeStart = 0
            var prevDepDate: LocalDate? = null

            // Each status group takes one index before its flights; a day's range is stored once the next day begins,
            // the last day's once all flights are counted.
            val (dayIndices, endIndex) = statusGroups.values.fold(mutableMapOf<LocalDate, IntRange>() to 0) { (acc, index), list ->
                val nextIndex = list.fold(index + 1) { i, flight ->
                    if (flight.depDate != prevDepDate) {
                        // The range is exclusive of i. With groups [D1, D1] and [D2], header 0 and
                        // rows 1–2, header 3 and row 4, D1 gets 1 until 4, which covers the second
                        // header. A date that recurs later overwrites its earlier range.
                        prevDepDate?.let { date -> acc[date] = rangeStart until i }
                        rangeStart = i
                    }

                    prevDepDate = flight.depDate
                    i + 1
                }

                Pair(acc, nextIndex)
            }
            // With no flights, prevDepDate stays null and dayIndices stays empty.
            prevDepDate?.let { date -> dayIndices[date] = rangeStart until endIndex }

            // The first sorted flight for which hasNoFlightKey() is false; it is null if every
            // flight lacks a key.
            val latestFlight = filtered.firstOrNull { !it.hasNoFlightKey() }
            // Set only when latestFlight exists. It is the last sorted flight for which
            // hasNoFlightKey() is true.
            val nextFlight = latestFlight?.let { filtered.lastOrNull { flight -> flight.hasNoFlightKey() } }

            TimelineViewModel.DataState(loading = false, data = TimelineViewModel.Timeline(filtered, monthGroups, dayGroups, statusGroups, dayIndices, latestFlight, nextFlight))
        }
    }

    mutableState.value = dataState
}
