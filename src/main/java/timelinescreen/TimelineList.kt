/*
 * Shows a timeline as one of four things: a spinner, a message (restricted, error or empty), or
 * the flight list. The list puts a header item before each status group and then that group's
 * flight rows. Its item indices are the ones data.dayIndices maps each day to, so the list and the
 * calendar depend on both keeping that layout. Two effects link the list to the calendar: one
 * scrolls to the selected date, and the other reports the day at the top while the calendar
 * follows the list. A tap either asks for the historic-flights upgrade or selects the flight's My
 * Flights candidate.
 */
package timelinescreen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.auth.Feature
import app.myflights2.MyFlightCandidate
import app.theme.currentExtendedColorScheme
import app.ui2.ListDivider
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftFlight
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.yearMonth
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import timeline.TimelineArgs
import timeline.TimelineViewModel

/**
 * The timeline's flights, newest first, under a header per status (scheduled, live, landed); each row shows its
 * departure day, number or callsign and route. Flights older than a week stay locked (and ask for the upgrade) while
 * the session lacks historic flights. A flight with a number and schedule is offered for My Flights when tapped.
 * Scrolling moves the calendar to the month in view; a date picked on the calendar scrolls the list to that day.
 */
@Composable
fun TimelineList(
    listState: LazyListState,
    visibleMonth: CalendarMonth,
    followVisibleMonth: Boolean,
    mainViewModel: MainActivityViewModel,
    timeline: TimelineViewModel.DataState,
    viewModel: TimelineViewModel,
    args: TimelineArgs,
    onSheetHidden: (Throwable?) -> Unit,
    onFlightClick: (MyFlightCandidate) -> Unit,
    onAircraftClick: (String) -> Unit,
    onDateClick: (LocalDate, YearMonth, Boolean) -> Unit,
    onMonthScroll: (LocalDate, YearMonth, Boolean) -> Unit,
    selectedDate: State<LocalDate?>,
    scope: CoroutineScope,
    calendarState: CalendarState,
    selectedFlight: MutableState<MyFlightCandidate?>,
) {
    val authState by mainViewModel.authState.collectAsState()
    val data = timeline.data
    // Branches are checked in order, so loading wins over a stale error. A 404 is not shown as an
    // error: it falls through to the empty message, or to the list if flights were loaded.
    when {
        timeline.loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        timeline.errorCode == 403 -> TimelineMessage(stringResource(R.string.restricted_aircraft), stringResource(R.string.restricted_timeline_message))
        timeline.error != null && timeline.errorCode != 404 -> TimelineMessage(stringResource(R.string.error_occurred), timeline.error)
        data.flights.isEmpty() -> TimelineMessage(stringResource(R.string.no_flights_found), stringResource(R.string.no_flights_found_message))
        else -> {
            // The lock is worked out per row from this feature and the flight's age, so it changes
            // as soon as the session's features do.
            val historic = authState.hasFeature(Feature.HISTORIC_FLIGHTS)
            LazyColumn(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface), state = listState) {
                // One header before each status group: the item indices the view model's dayIndices count.
                data.statusGroups.forEach { (status, flights) ->
                    item { StatusHeader(status) }
                    items(flights) { flight ->
                        val locked = flight.isOlderThanWeek() && !historic
                        // A locked row opens the upsell instead of selecting the flight. A flight
                        // with no candidate (getFlightId returns null) does nothing on tap.
                        FlightRow(flight, args, locked, onAircraftClick) {
                            if (locked) {
                                mainViewModel.showUpsell(Feature.HISTORIC_FLIGHTS)
                            } else {
                                flight.getFlightId()?.let {
                                    // The candidate is stored before the callback runs, so the
                                    // caller sees it already selected.
                                    selectedFlight.value = it
                                    onFlightClick(it)
                                }
                            }
                        }
                    }
                }
            }

            // A day picked on the calendar brings its first flight to the top.
            LaunchedEffect(selectedDate.value, data) {
                val date = selectedDate.value ?: return@LaunchedEffect
                // Keyed on both the date and the data, so a date picked before the flights load
                // still scrolls once they arrive. A date with no flights leaves the list where it
                // is. The scroll jumps without animation, unlike the calendar bar's tap.
                data.dayIndices[date]?.let { listState.scrollToItem(it.first) }
            }
            // While following, the calendar and the caller learn the day scrolled to the top.
            val currentVisibleMonth by rememberUpdatedState(visibleMonth)
            // Restarts whenever following is turned on or off or the data changes; while it is
            // off, nothing is collected.
            LaunchedEffect(listState, data, followVisibleMonth) {
                if (!followVisibleMonth) return@LaunchedEffect
                // Fires only when the top item's index changes. An index in no day's range, such
                // as a header before the first flight, reports nothing.
                snapshotFlow { listState.firstVisibleItemIndex }
                    .distinctUntilChanged()
                    .collect { index ->
                        val day = data.dayIndices.entries.firstOrNull { index in it.value }?.key ?: return@collect
                        // The calendar is scrolled only when the top day falls in another month.
                        // onMonthScroll below still gets every new top day, even within the same
                        // month.
                        if (day.yearMonth != currentVisibleMonth.yearMonth) {
                            scope.launch { calendarState.scrollToMonth(day.yearMonth) }
                        }
                        onMonthScroll(day, day.yearMonth, followVisibleMonth)
                    }
            }
        }
    }
}

@Composable
private fun TimelineMessage(title: String, message: String) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        Text(message, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center, modifier = Modifier.padding(top = 8.dp))
    }
}

/**
 * Gives each of the three statuses its own string; the when is exhaustive, so a new status will
 * not compile until it is handled here.
 */
@Composable
private fun StatusHeader(status: AircraftFlight.FlightStatus2) {
    Text(
        stringResource(
            when (status) {
                AircraftFlight.FlightStatus2.Scheduled -> R.string.scheduled
                AircraftFlight.FlightStatus2.Live -> R.string.live
                AircraftFlight.FlightStatus2.Landed -> R.string.landed
            }
        ),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        color = currentExtendedColorScheme().secondaryText,
        style = MaterialTheme.typography.labelLarge,
    )
}

/**
 * The UK locale fixes English weekday and month abbreviations whatever the device language:
 * weekday, day, month and four-digit year.
 */
private val dayFormat = DateTimeFormatter.ofPattern("EEE d MMM yyyy", Locale.UK)

/** The day a row names, at the departure airport: flown flights by their departure, a scheduled one by its schedule. */
private fun AircraftFlight.listedDay(): LocalDate {
    // Takes the actual departure, else first seen, else the scheduled departure; with none of
    // these it uses depDate. The epoch seconds plus the airport's offset, read as UTC, give the
    // local date. For example, 23:00 UTC with an offset of 7200 s reads as 01:00 the next day. A
    // missing offset counts as 0, so the UTC date is used.
    val seconds = depTs ?: firstSeenTs ?: depSchdTs ?: return depDate
    return LocalDateTime.ofEpochSecond(seconds + (depOffset ?: 0L), 0, ZoneOffset.UTC).toLocalDate()
}

@Composable
private fun FlightRow(
    flight: AircraftFlight,
    args: TimelineArgs,
    locked: Boolean,
    onAircraftClick: (String) -> Unit,
    onClick: () -> Unit,
) {
    // The whole row is clickable, including locked rows, whose tap leads to the upsell.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).testTag("timeline_flight")) {
        Row(
            Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text(flight.listedDay().format(dayFormat), color = currentExtendedColorScheme().secondaryText, style = MaterialTheme.typography.bodySmall)
                // The number wins over the callsign; with neither, a not-available string is
                // shown.
                Text(flight.flightNumber ?: flight.callsign ?: stringResource(R.string.n_a), style = MaterialTheme.typography.bodyLarge)
                Text(flight.describeRoute(), color = currentExtendedColorScheme().accent, style = MaterialTheme.typography.bodyMedium)
            }
            // A flight timeline lists several aircraft: each row names its own, which opens that aircraft's timeline.
            if (args.mode == com.dorvenia.planefinder.ui.timeline.TimelineMode.FLIGHT_NUMBER) {
                // The registration opens that aircraft's timeline by its hex code. Being the inner
                // clickable, it takes the tap, so the row's own click does not run. Without a hex
                // code the tap does nothing.
                flight.reg?.let { reg ->
                    Text(reg, style = MaterialTheme.typography.labelMedium, modifier = Modifier.clickable { flight.adshex?.let(onAircraftClick) })
                }
            }
            // The lock icon reuses the restricted-timeline message as its description for screen
            // readers.
            if (locked) Icon(Icons.Filled.Lock, contentDescription = stringResource(R.string.restricted_timeline_message))
        }
        ListDivider(Modifier.padding(horizontal = 16.dp))
    }
}
