package app.ar2;

import kotlin.jvm.functions.Function0;

import l1.r4_2;
import l1.w1_2;

public final class NegatedValueGetter implements Function0 {
    public final r4_2 valueState;

    public NegatedValueGetter(w1_2 valueState) {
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
