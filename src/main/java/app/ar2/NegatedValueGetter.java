package app.ar2;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class NegatedValueGetter implements Function0 {
    public final State valueState;

    public NegatedValueGetter(MutableState valueState) {
        this.valueState = valueState;
    }

    @Override
    public final Object invoke() {
        // The state holds a number; it is narrowed to float before negating.
        final float value = (float)((Number)this.valueState.getValue()).doubleValue();
        // Returns a boxed Float. A state value of 2.5 yields -2.5F, and a non-Number value throws.
        return -value;
    }
}
