/*
 * Function0 with two behaviors. Kind 0 calls a Function2 with "AU" and null, and any nonzero kind
 * calls a Function1 with TimelineAction.TimelineAircraftInfoAge.
 */
package app.devtools;

import kotlin.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import purchase.TimelineAction;

public final class TimelineAircraftAction implements Function0 {
    public final int kind;
    public final Function timelineAircraftInfoHandler;

    /**
     * The function comes first and the kind second. The function must be a Function2 for kind 0
     * and a Function1 otherwise, or invoke throws ClassCastException.
     */
    public TimelineAircraftAction(Function flightDataHolder, int kind) {
        this.kind = kind;
        this.timelineAircraftInfoHandler = flightDataHolder;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Function flightDataHolder = this.timelineAircraftInfoHandler;
        if (i == 0) {
            ((Function2) flightDataHolder).invoke("AU", null);
            return Unit.INSTANCE;
        }
        ((Function1) flightDataHolder).invoke(TimelineAction.TimelineAircraftInfoAge);
        return Unit.INSTANCE;
    }
}
