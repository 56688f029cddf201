/*
 * Composable body shared by two screens. One constructor captures the filter-row arguments and the
 * other captures the terminal, gate and baggage card arguments, both writing into the same generic
 * fields. invoke then casts those fields back according to kind before calling FilterRow or
 * TerminalGateBaggage. Which field holds which value depends on the constructor, so any change to
 * an assignment there must be matched by the casts in invoke.
 */
package app.ui.filters2;

import androidx.compose.ui.Modifier;

import app.airport.board.FlightCardsKt;

import com.dorvenia.planefinder.api.models.FlightStatus;
import com.dorvenia.planefinder.data.filters.models.Filter;
import com.dorvenia.planefinder.data.settings.AirportDirection;
import com.dorvenia.planefinder.ui.filters.screens.FiltersScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import mp.i0_2;

public final class FilterScreenDispatcher implements Function2 {
    // 0 renders a filter row, 1 renders the flight card details
    public final int kind;
    /**
     * Holds the Filter for kind 0 and the AirportDirection for kind 1.
     */
    public final Object subject;
    /**
     * Holds the i0_2 value for kind 0 and the FlightStatus for kind 1.
     */
    public final Object detail;
    public final boolean enabled;
    /**
     * Holds the filter List for kind 0 but the second Function1 for kind 1.
     */
    public final Object payload;
    public final Function1 onChange;
    /**
     * Holds a Function0 for kind 0 and the third Function1 for kind 1; invoke casts it back to the
     * matching type.
     */
    public final mo.Function action;
    /**
     * Holds the second Function0 for kind 0 and the Modifier for kind 1.
     */
    public final Object extra;

    public FilterScreenDispatcher(Filter filter, i0_2 coroutineScope, boolean z, List list, Function1 function1, Function0 function0, Function0 function02, int i) {
        this.kind = 0;
        this.subject = filter;
        this.detail = coroutineScope;
        this.enabled = z;
        this.payload = list;
        this.onChange = function1;
        this.action = function0;
        this.extra = function02;
    }

    /**
     * Here onChange gets the first Function1 and payload the second, so the slots mean different
     * things than in the kind 0 constructor.
     */
    public FilterScreenDispatcher(AirportDirection airportDirection, FlightStatus flightStatus, boolean z, Function1 function1, Function1 function12, Function1 function13,
            Modifier modifier, int i) {
        this.kind = 1;
        this.subject = airportDirection;
        this.detail = flightStatus;
        this.enabled = z;
        this.onChange = function1;
        this.payload = function12;
        this.action = function13;
        this.extra = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Filter filter = (Filter) this.subject;
                i0_2 coroutineScope = (i0_2) this.detail;
                List list = (List) this.payload;
                Function0 function0 = (Function0) this.action;
                Function0 function02 = (Function0) this.extra;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // enabled and onChange are the only fields used directly by both kinds; everything
                // else is cast first.
                FiltersScreenKt.FilterRow(filter, coroutineScope, this.enabled, list, this.onChange, function0, function02, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                AirportDirection airportDirection = (AirportDirection) this.subject;
                FlightStatus flightStatus = (FlightStatus) this.detail;
                Function1 function1 = (Function1) this.payload;
                Function1 function12 = (Function1) this.action;
                Modifier modifier = (Modifier) this.extra;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // Kind 1 passes its own flag constant to updateChangedFlags, not the 1 used for
                // kind 0.
                FlightCardsKt.TerminalGateBaggage(airportDirection, flightStatus, this.enabled, this.onChange, function1, function12, modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(1572865));
                return Unit.INSTANCE;
        }
    }
}
