/*
 * Holds every argument of one AirportFlightListIn call so the composable can be run again later as
 * a restart lambda that takes a Composer and an Integer. Each invocation ignores the incoming
 * Integer value. It replays the stored arguments with the stored changed flags, after setting
 * their lowest bit through updateChangedFlags, and passes the stored defaults mask as it is.
 */
package app.airport.board;

import com.dorvenia.planefinder.data.settings.AirportDirection;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import app.airport.Airport;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


public final class AirportBoardBody implements Function2 {
    public final AirportDirection direction;
    public final Airport airport;
    public final List flights;
    public final LazyListState listState;
    public final boolean flag;
    public final float offset;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final Function1 fourthCallback;
    /**
     * changed holds the caller's changed-flags bits and defaults the caller's defaults mask. Both
     * are replayed on every invocation and are never updated after construction.
     */
    public final int changed;
    public final int defaults;

    public AirportBoardBody(AirportDirection direction, Airport airport, List flights, LazyListState listState,
            boolean flag, float offset, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback,
            Function1 fourthCallback, int changed, int defaults) {
        this.direction = direction;
        this.airport = airport;
        this.flights = flights;
        this.listState = listState;
        this.flag = flag;
        this.offset = offset;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object count) {
        Composer composer2 = (Composer) composer;
        ((Integer) count).getClass();
        // The cast only checks that the second argument is an Integer; its value is never read.
        // changed | 1 sets bit 0 before the flags are normalised, e.g. a stored changed of 6 is
        // sent as updateChangedFlags(7).
        AirportFlightListKt.AirportFlightListIn(direction, airport, flights, listState, flag, offset, firstCallback,
                secondCallback, thirdCallback, fourthCallback, composer2,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
