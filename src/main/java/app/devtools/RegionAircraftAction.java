/*
 * Function0 with two behaviors. Kind 0 calls a Function2 with "US" and null, and any nonzero kind,
 * negatives included, calls a Function1 with TimelineAction.AircraftDetail.
 */
package app.devtools;

import kotlin.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import purchase.TimelineAction;

public final class RegionAircraftAction implements Function0 {
    public final int kind;
    /**
     * Holds whichever function type the kind needs. A mismatch throws ClassCastException at
     * invoke, not at construction.
     */
    public final Function regionAircraftInfoHandler;

    public RegionAircraftAction(Function flightDataHolder, int kind) {
        this.kind = kind;
        this.regionAircraftInfoHandler = flightDataHolder;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Function flightDataHolder = this.regionAircraftInfoHandler;
        if (i == 0) {
            ((Function2) flightDataHolder).invoke("US", null);
            return Unit.INSTANCE;
        }
        ((Function1) flightDataHolder).invoke(TimelineAction.AircraftDetail);
        return Unit.INSTANCE;
    }
}
