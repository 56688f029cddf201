package app.airport.board

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import app.settings.composeIn
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.airport.Airport
import app.ui2.AircraftSearchState
import com.dorvenia.planefinder.api.models.FlightStatus
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.ui.airport.board.EmptyState
import components.AircraftSearchStateName

/** The board search's top bar content: the query field for the board's [direction]. */
class SearchTopBar(
    private val search: AircraftSearchState,
    private val direction: AirportDirection,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) =
        composeIn(composer) { with(scope) { AirportSearchContent(search, direction) } }
}

/**
 * The board search's body under its top bar: nothing until a query is typed, a progress while the
 * search runs, the empty state when no flight matches, and else the matching flights as the board
 * lists them.
 */
class SearchResultsContent(
    private val search: AircraftSearchState,
    @Suppress("UNUSED_PARAMETER") code: String,
    private val direction: AirportDirection,
    private val airport: Airport?,
    private val onFlightTrackClick: (FlightStatus) -> Unit,
    private val onTimelineClick: (FlightStatus) -> Unit,
    private val onAddMyflightsClick: (FlightStatus) -> Unit,
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) = composeIn(composer) {
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            when (search.state()) {
                AircraftSearchStateName.NavHost -> Unit
                AircraftSearchStateName.Loading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                AircraftSearchStateName.NoResults -> EmptyState(direction, isScheduledTab = true, isSearch = true)
                AircraftSearchStateName.Content -> Results(
                    search.results(), airport, direction, rememberLazyListState(),
                    onFlightTrackClick, onTimelineClick, onAddMyflightsClick, currentComposer, 0,
                )
            }
        }
    }
}
