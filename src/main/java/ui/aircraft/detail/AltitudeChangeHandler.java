/*
 * Size callback that writes the upper half of each reported packed IntSize into a shared
 * MutableIntState; each later call overwrites the value from the one before.
 */
package ui.aircraft.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableIntState;
import app.aircraft.ui.IntSizeValues;

public final class AltitudeChangeHandler implements Function1 {
    public final MutableIntState state;

    public AltitudeChangeHandler(MutableIntState listState) {
        this.state = listState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // upper 32 bits of the packed value
        int i = (int) (IntSizeValues.packed((androidx.compose.ui.unit.IntSize) obj) >> 32);
        this.state.setIntValue(i);
        return Unit.INSTANCE;
    }
}
