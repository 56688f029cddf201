package ui.aircraft.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/*
Writes the upper 32 bits of the packed value into the captured state as an Int.
*/
public final class StateIntUpdater implements Function1 {
    public final androidx.compose.runtime.MutableState state;

    public StateIntUpdater(androidx.compose.runtime.MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object offset) {
        // The low 32 bits are dropped and the result is signed; e.g. a = (7L << 32) | 9 stores 7.
        Integer integer = (int) (app.aircraft.ui.IntSizeValues.packed((androidx.compose.ui.unit.IntSize) offset) >> 32);
        state.setValue(integer);
        return Unit.INSTANCE;
    }
}
