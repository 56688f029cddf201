/*
 * Holds the inputs of GaugeScaleKt.drawScale: a current value, an integer range, a style, a
 * modifier, a step count and a value-change callback. On each invoke it passes them, with the
 * supplied composer and fixed flags, to that function and returns Unit.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

public final class SliderComposable implements Function2 {
    public final float value;
    public final IntRange range;
    public final g2.t0_2 style;
    public final Modifier modifier;
    /**
     * Forwarded as the fifth argument of drawScale, between the modifier and the callback.
     */
    public final int steps;
    public final Function1 onValueChange;

    public SliderComposable(float value, IntRange range, g2.t0_2 style, Modifier modifier, int steps, Function1 onValueChange, int changed) {
        this.value = value;
        this.range = range;
        this.style = style;
        this.modifier = modifier;
        this.steps = steps;
        this.onValueChange = onValueChange;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        l1.l_2 composer = (l1.l_2) composerObj;
        ((Integer) changedObj).getClass();
        // Derived from the constant 1 rather than stored flags, so every call passes the same
        // value.
        int changed = l1.z2_2.a(1);
        GaugeScaleKt.drawScale(value, range, style, modifier, steps, onValueChange, composer, changed);
        return Unit.INSTANCE;
    }
}
