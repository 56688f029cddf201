package ui.aircraft.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/*
Writes the upper 32 bits of the packed value into the captured state as an Int.
*/
public final class StateIntUpdater implements Function1 {
    public final l1.w1_2 state;

    public StateIntUpdater(l1.w1_2 state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object offset) {
        // The low 32 bits are dropped and the result is signed; e.g. a = (7L << 32) | 9 stores 7.
        Integer integer = (int) (((x3.q_2) offset).a >> 32);
        state.setValue(integer);
        return Unit.a;
    }
}
