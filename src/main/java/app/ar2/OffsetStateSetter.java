package app.ar2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import l1.w1_2;

public final class OffsetStateSetter implements Function1 {
    public final w1_2 state;

    public OffsetStateSetter(w1_2 state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // A null value or one of another type throws here. The long is rewrapped before storing.
        long packed = ((x3.q_2)value).a;
        state.setValue(new x3.q_2(packed));
        return Unit.a;
    }
}
