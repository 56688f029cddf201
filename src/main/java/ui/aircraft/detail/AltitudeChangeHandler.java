package ui.aircraft.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import geometry.PackedOffset;
import runtime.ListState;

/**
 * Stores the upper half of a packed offset into the list state.
 */
public final class AltitudeChangeHandler implements Function1 {
    public final ListState state;

    public AltitudeChangeHandler(ListState listState) {
        this.state = listState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // upper 32 bits of the packed value
        int i = (int) (((PackedOffset) obj).packed >> 32);
        // For example, packed 0x0000000700000002 gives 7. A negative upper half stays negative.
        this.state.setIntValue(i);
        return Unit.INSTANCE;
    }
}
