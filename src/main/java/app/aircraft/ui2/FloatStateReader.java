/*
 * Each call reads the State's current value, which must be a Number or a ClassCastException
 * follows, and returns it as a boxed float.
 */
package app.aircraft.ui2;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.State;

public final class FloatStateReader implements Function0 {
    public final State floatState;

    public FloatStateReader(State floatState) {
        this.floatState = floatState;
    }

    @Override
    public final Object invoke() {
        return ((Number) floatState.getValue()).floatValue();
    }
}
