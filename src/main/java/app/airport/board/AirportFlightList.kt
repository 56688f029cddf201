package app.airport.board

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.airport.Airport
import app.settings.composeIn
import app.ui2.showAdBanner
import com.dorvenia.planefinder.api.models.FlightStatus
import com.dorvenia.planefinder.data.settings.AirportDirection
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import com.google.android.gms.ads.AdSize

/** Where the board's ad banner sends its "Go premium" prompt; without one the banner has no prompt. */
val LocalBoardUpsell = staticCompositionLocalOf<(() -> Unit)?> { null }

/**
 * The flights of a board list, under a header per day in the airport's time zone; the ad banner
 * comes first when [shouldShowAds]. A selected card offers following the flight live (when it is
 * airborne), its timeline and adding it to My Flights; [onTripClick], when given, opens a card
 * on tap.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AirportFlightList(
    direction: AirportDirection,
    airport: Airport?,
    flights: List<FlightStatus>,
    listState: LazyListState,
    shouldShowAds: Boolean,
    bottomPadding: Float = 0f,
    onFlightTrackClick: (FlightStatus) -> Unit,
    onTimelineClick: (FlightStatus) -> Unit,
    onAddMyflightsClick: (FlightStatus) -> Unit,
    onTripClick: ((FlightStatus) -> Unit)? = null,
) {
    var selected by rememberSaveable { mutableStateOf<String?>(null) }
    val upsell = LocalBoardUpsell.current
    val dayFormat = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
    val days = flights.groupBy { flight ->
        val time = flight.getTimes(direction).scheduled
        (airport?.let { time.withZoneSameInstant(it.zoneId) } ?: time).toLocalDate()
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(bottom = bottomPadding.dp),
    ) {
        if (shouldShowAds) {
            item(contentType = "ad") {
                if (upsell != null) BannerItemContent { upsell() } else showAdBanner(AdSize.BANNER, showAd = true)
            }
        }
        days.forEach { (day, dayFlights) ->
            stickyHeader(contentType = "date") { StickyHeaderContent(dayFormat.format(day)) }
            dayFlights.forEach { flight ->
                item(key = flight.id, contentType = "flight") {
                    val isSelected = flight.id == selected
                    FlightCard(
                        direction, flight,
                        showGate = flight.liveAdshex != null,
                        showAirline = isSelected,
                        onOpen = onTripClick?.let { open -> { open(flight) } },
                        onSelect = { if (it.liveAdshex != null) onFlightTrackClick(it) },
                        onRetry = { selected = it.id },
                        onClose = { selected = null },
                    )
                    if (isSelected) {
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                            horizontalArrangement = Arrangement.End,
                        ) {
                            if (flight.liveAdshex != null) {
                                BoardAction({ onFlightTrackClick(flight) }, BoardComposables.livePosition)
                            }
                            BoardAction({ onTimelineClick(flight) }, BoardComposables.timeline)
                            BoardAction({ onAddMyflightsClick(flight) }, BoardComposables.myFlights)
                        }
                    }
                }
            }
        }
    }
}

/** One of a selected card's actions, its label drawn by the board's compiled row content. */
@Composable
private fun BoardAction(onClick: () -> Unit, content: Function3<RowScope, Composer, Int, Any?>) {
    TextButton(onClick = onClick) { content.invoke(this, currentComposer, 0) }
}

/** AirportFlightList in the form the compiled board bodies call it: the composer, changed flags and default mask last. */
@Suppress("UNCHECKED_CAST")
@JvmName("AirportFlightListIn")
fun AirportFlightList(
    direction: AirportDirection,
    airport: Airport?,
    flights: List<FlightStatus>,
    listState: LazyListState,
    shouldShowAds: Boolean,
    bottomPadding: Float,
    onFlightTrackClick: (FlightStatus) -> Unit,
    onTimelineClick: (FlightStatus) -> Unit,
    onAddMyflightsClick: (FlightStatus) -> Unit,
    onTripClick: ((FlightStatus) -> Unit)?,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val restart = composer.startRestartGroup(-1424711826)
    composeIn(restart) {
        AirportFlightList(
            direction, airport, flights, listState, shouldShowAds, bottomPadding,
            onFlightTrackClick, onTimelineClick, onAddMyflightsClick, onTripClick,
        )
    }
    // Recomposed alone, the list is drawn again by its restart lambda with the same arguments.
    restart.endRestartGroup()?.updateScope(
        AirportBoardBody(
            direction, airport, flights, listState, shouldShowAds, bottomPadding,
            onFlightTrackClick, onTimelineClick, onAddMyflightsClick, onTripClick, changed, default,
        ) as (Composer, Int) -> Unit
    )
}
