/*
 * Holds the arguments of one board-search Results call so the runtime can replay it when that
 * scope recomposes on its own. invoke passes the same results, airport, direction, list state and
 * callbacks back to AirportBoardSearchScreenKt.Results, along with the saved flags.
 */
package app.airport.board;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.airport.Airport;

import com.dorvenia.planefinder.data.settings.AirportDirection;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart lambda that replays the board search's Results with the captured results, airport, list state and callbacks. */
public final class ResultsRecompose implements Function2<Composer, Integer, Unit> {
    /**
     * Raw list of search results, passed through unchanged.
     */
    private final List searchResults;
    private final Airport airport;
    private final AirportDirection direction;
    private final LazyListState listState;
    private final Function1 onFlightTrackClick;
    private final Function1 onTimelineClick;
    private final Function1 onAddMyflightsClick;
    /**
     * The changed flags of the original call, reused on every replay.
     */
    private final int changed;

    public ResultsRecompose(List searchResults, Airport airport, AirportDirection direction, LazyListState listState,
            Function1 onFlightTrackClick, Function1 onTimelineClick, Function1 onAddMyflightsClick, int changed) {
        this.searchResults = searchResults;
        this.airport = airport;
        this.direction = direction;
        this.listState = listState;
        this.onFlightTrackClick = onFlightTrackClick;
        this.onTimelineClick = onTimelineClick;
        this.onAddMyflightsClick = onAddMyflightsClick;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer force) {
        // The force argument is not read. changed | 1 sets the lowest flag bit before
        // updateChangedFlags adjusts the flags for this call.
        AirportBoardSearchScreenKt.Results(searchResults, airport, direction, listState, onFlightTrackClick, onTimelineClick,
                onAddMyflightsClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        // Unit.INSTANCE satisfies the Function2 return type.
        return Unit.INSTANCE;
    }
}
