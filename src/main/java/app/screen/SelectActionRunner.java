/*
 * No-argument action that passes the airport captured at construction to the callback, binding a
 * specific airport to a shared callback.
 */
package app.screen;

import app.airport.Airport;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectActionRunner implements Function0 {
    public final Function1<Airport, Unit> callback;
    /**
     * Holds the Airport given to the constructor.
     */
    public final Airport aircraft;

    public SelectActionRunner(Airport airport, Function1 callback) {
        this.callback = callback;
        this.aircraft = airport;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(this.aircraft);


        return Unit.INSTANCE;
    }
}
