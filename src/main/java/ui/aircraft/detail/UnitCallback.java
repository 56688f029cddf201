package ui.aircraft.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/*
Callback that does nothing and returns Unit.
*/
public final class UnitCallback implements Function0 {
    /**
     * Holds no state, so one instance can be shared; each call has no effect.
     */
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
