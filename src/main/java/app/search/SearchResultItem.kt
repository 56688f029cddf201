/*
 * Builds the action rows shown under a search result and renders each result as a lazy-list item.
 * searchResultItem returns a lambda that takes a list index, looks up that result, calls buildRows
 * and hands the rows to SearchResultRow. buildRows picks rows by result type. Flights and aircraft
 * get timeline navigation plus a search-term row. Searchable flights get a flight-number timeline,
 * a term row and a last-flight playback row. Airports get board navigation and arrival or
 * departure searches. Any other type gets no rows.
 */
package app.search

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.search2.SearchResult
import app.ui2.SearchRowItem
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.HistoricFlight
import com.dorvenia.planefinder.api.models.SearchData
import com.dorvenia.planefinder.data.settings.AirportCodeType
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.ui.timeline.TimelineMode

@Composable
fun buildRows(
    result: SearchResult,
    expanded: Boolean,
    onTermClick: (String) -> Unit,
    onBeforeOverflowAction: () -> Unit,
    onNavigateToTimeline: (TimelineMode, String, String) -> Unit,
    onNavigateToAirportBoard: (String, AirportDirection, String) -> Unit,
    onNavigateToSfp: (HistoricFlight, Boolean) -> Unit,
): List<SearchRowItem> {
    // An expanded result builds no rows at all, so SearchResultRow receives an empty list.
    if (expanded) return emptyList()

    // Local shorthand that passes the shared overflow and timeline callbacks on to
    // searchRowTimelineNav.
    @Composable
    fun timelineNav(title: String, timelineTitle: String, mode: TimelineMode, identifier: String, subtitle: String?): SearchRowItem =
        searchRowTimelineNav(title, timelineTitle, mode, identifier, subtitle, onBeforeOverflowAction, onNavigateToTimeline)

    // Term row for the primary text, falling back to the plain label.
    @Composable
    fun termRow(group: Boolean): SearchRowItem? =
        result.primaryText?.let { term -> searchRowGroupTerm(term, result.lookupName, onTermClick, group) }
            ?: result.label?.let { term -> searchRowInputTerm(term, onTermClick, group) }

    return when (result.type) {
        SearchResultType.FLIGHT, SearchResultType.AIRCRAFT -> {
            // True only when an identifier exists and at least one of tertiaryText or
            // secondaryText is set. A result with no identifier therefore always gets an ungrouped
            // term row. After the timeline rows, filterNotNull drops that term row when both
            // primaryText and label are null.
            val groupTerm = (result.tertiaryText != null || result.secondaryText != null) && result.identifier != null
            // A tertiaryText, when set, becomes a flight-number timeline and secondaryText is then
            // ignored here. Otherwise secondaryText becomes a callsign timeline whose subtitle
            // falls back from detail to the term itself.
            val flightRow = result.tertiaryText
                ?.let { term -> searchRowFlightNumberTimelineNav(term, onBeforeOverflowAction, onNavigateToTimeline) }
                ?: result.secondaryText?.let { term ->
                    timelineNav(
                        stringResource(R.string.flight_timeline),
                        stringResource(R.string.timeline),
                        TimelineMode.CALLSIGN,
                        term,
                        result.detail ?: term,
                    )
                }
            // The aircraft timeline's subtitle falls back in order: detail, then secondaryText,
            // then the identifier.
            val aircraftRow = result.identifier?.let { code ->
                timelineNav(
                    stringResource(R.string.aircraft_timeline),
                    stringResource(R.string.timeline),
                    TimelineMode.ADSHEX,
                    code,
                    result.detail ?: result.secondaryText ?: code,
                )
            }
            // Flights show their flight timeline first, aircraft their aircraft timeline.
            val groupRows = if (result.type == SearchResultType.FLIGHT) {
                listOfNotNull(flightRow, aircraftRow)
            } else {
                listOfNotNull(aircraftRow, flightRow)
            }
            (groupRows + termRow(groupTerm)).filterNotNull()
        }

        SearchResultType.SEARCHABLE_FLIGHT -> {
            val flightRoute = result.flightRoute
            // Without a flightRoute no rows are produced, even when a term or last flight is
            // available.
            if (flightRoute == null) {
                emptyList()
            } else {
                val flightTimeline = searchRowFlightNumberTimelineNav(flightRoute.flightNumber, onBeforeOverflowAction, onNavigateToTimeline)
                // Passes false, so this term row is never grouped.
                val callsignTerm = termRow(false)
                val searchData = result.searchData
                // Only historic aircraft or historic flight search data carry a last flight id.
                // Any other kind leaves it null, and the playback row is then skipped.
                val lastFlightId = when (searchData) {
                    is SearchData.HistoricAircraft -> searchData.lastFlightId
                    is SearchData.HistoricFlight -> searchData.lastFlightId
                    else -> null
                }
                val lastSeenFlight = lastFlightId?.let { flightId ->
                    val lastFlightTime = when (searchData) {
                        is SearchData.HistoricAircraft -> searchData.lastFlightTime
                        is SearchData.HistoricFlight -> searchData.lastFlightTime
                        else -> null
                    }
                    // Assembles a HistoricFlight from the result's own fields for playback. A
                    // missing identifier and a missing last flight time get fallback values, and
                    // the remaining positions are filled with null or 0.
                    HistoricFlight(
                        flightId,
                        result.identifier ?: "",
                        result.detail,
                        result.secondaryText,
                        result.tertiaryText,
                        null,
                        null,
                        result.primaryText,
                        result.label,
                        null,
                        null,
                        null,
                        null,
                        lastFlightTime ?: 0L,
                        0,
                    )
                }
                val playbackRow = lastSeenFlight?.let { flight ->
                    val label = stringResource(R.string.playback_last_flight)
                    // remember keeps the same click lambda across recompositions until a callback
                    // or the flight changes.
                    val onClick = remember(onBeforeOverflowAction, onNavigateToSfp, flight) {
                        {
                            // The overflow callback runs before navigating to the playback screen.
                            onBeforeOverflowAction()
                            onNavigateToSfp(flight, true)
                        }
                    }
                    // The playback row is the only row in this function marked as highlighted.
                    SearchRowItem(label, onClick, SearchRowIcons.Playback, isHighlighted = true)
                }
                listOfNotNull(flightTimeline, callsignTerm, playbackRow)
            }
        }

        SearchResultType.AIRPORT -> {
            // All four airport rows depend on routeKey. When it is null the airport gets an empty
            // list.
            val route = result.routeKey
            val departuresRow = route?.let {
                searchRowAirportBoardNav(it, AirportDirection.DEPARTURES, onBeforeOverflowAction, onNavigateToAirportBoard)
            }
            val arrivalsRow = route?.let {
                searchRowAirportBoardNav(it, AirportDirection.ARRIVALS, onBeforeOverflowAction, onNavigateToAirportBoard)
            }
            val arrivingToRow = route?.let { code ->
                val toPrefix = stringResource(R.string.search_to)
                val label = stringResource(R.string.arriving_flights)
                // Clicking starts a new search built as the localized prefix, a space, and the
                // code. For example, prefix P and code C give the term "P C".
                val onClick = remember(onTermClick, toPrefix, code) {
                    { onTermClick("$toPrefix $code") }
                }
                SearchRowItem(label, onClick, SearchRowIcons.Arrivals)
            }
            val departingFromRow = route?.let { code ->
                val fromPrefix = stringResource(R.string.search_from)
                val label = stringResource(R.string.departing_flights)
                val onClick = remember(onTermClick, fromPrefix, code) {
                    { onTermClick("$fromPrefix $code") }
                }
                SearchRowItem(label, onClick, SearchRowIcons.Departures)
            }
            // The board rows come first (departures, then arrivals), followed by the arriving and
            // departing search rows.
            listOfNotNull(departuresRow, arrivalsRow, arrivingToRow, departingFromRow)
        }

        else -> emptyList()
    }
}

/**
 * Returns item content for a lazy list. Each idx must be a valid index into results, and the rows
 * are rebuilt whenever the item composes. The row's height is capped at 500 dp.
 */
fun searchResultItem(
    results: List<SearchResult>,
    expanded: Boolean,
    onTermClick: (String) -> Unit,
    onBeforeOverflowAction: () -> Unit,
    onNavigateToTimeline: (TimelineMode, String, String) -> Unit,
    onNavigateToAirportBoard: (String, AirportDirection, String) -> Unit,
    onNavigateToSfp: (HistoricFlight, Boolean) -> Unit,
    airportCodeType: AirportCodeType,
    onResultClick: (SearchResult) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { idx: Int ->
    val result = results[idx]
    val rows = buildRows(
        result,
        expanded,
        onTermClick,
        onBeforeOverflowAction,
        onNavigateToTimeline,
        onNavigateToAirportBoard,
        onNavigateToSfp,
    )

    SearchResultRow(
        result = result,
        modifier = Modifier.heightIn(max = 500.dp),
        airportCodeType = airportCodeType,
        onResultClick = onResultClick,
        rows = rows,
    )
}
