/*
 * Handler that casts its argument to TimelineAction and otherwise ignores it, always returning
 * Unit; a value of another type throws a ClassCastException.
 */
package app.airport.board;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import purchase.TimelineAction;

public final class IgnoreResultLambda implements Function1 {

    @Override
    public final Object invoke(Object action) {
        TimelineAction timelineAction = (TimelineAction) action;
        return Unit.INSTANCE;
    }
}
