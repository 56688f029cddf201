/*
 * Callback with no arguments that hands its captured airport to onSelect each time it runs, then
 * returns Unit.
 */
package app.screen;

import app.airport.Airport;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AirportSelectAction implements Function0 {
    public final Function1 onSelect;
    public final Airport airport;

    /**
     * The argument order (airport, then onSelect) differs from the field order, so call sites must
     * follow the constructor.
     */
    public AirportSelectAction(Airport airport, Function1 onSelect) {
        this.onSelect = onSelect;
        this.airport = airport;
    }

    @Override
    public final Object invoke() {
        this.onSelect.invoke(this.airport);
        return Unit.INSTANCE;
    }
}
