package app.aircraft.ui2;

import kotlin.jvm.functions.Function0;

import l1.r4_2;

/**
 * Reads the state again on each call, so callers see its current float value.
 */
public final class FloatStateReader implements Function0 {
    public final r4_2 floatState;

    public FloatStateReader(r4_2 floatState) {
        this.floatState = floatState;
    }

    @Override
    public final Object invoke() {
        // Throws ClassCastException if the state holds something other than a Number.
        return ((Number) floatState.getValue()).floatValue();
    }
}
