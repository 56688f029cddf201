/*
 * Function0 with two behaviors. Kind 0 calls a Function2 with "TeamInternalPreview2" and null, and
 * any nonzero kind calls a Function1 with TimelineAction.TimelineAircraftInfoData.
 */
package app.devtools;

import kotlin.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import purchase.TimelineAction;

public final class TimelineDataAction implements Function0 {
    public final int kind;
    public final Function timelineAircraftInfoDataHandler;

    /**
     * The function comes first and the kind second. The function must be a Function2 for kind 0
     * and a Function1 for any other kind, or invoke throws ClassCastException.
     */
    public TimelineDataAction(Function flightDataHolder, int kind) {
        this.kind = kind;
        this.timelineAircraftInfoDataHandler = flightDataHolder;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Function flightDataHolder = this.timelineAircraftInfoDataHandler;
        if (i == 0) {
            ((Function2) flightDataHolder).invoke("TeamInternalPreview2", null);
            return Unit.INSTANCE;
        }
        ((Function1) flightDataHolder).invoke(TimelineAction.TimelineAircraftInfoData);
        return Unit.INSTANCE;
    }
}
