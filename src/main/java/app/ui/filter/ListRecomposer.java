/*
 * Callback for RangeSlider that calls it again with the list, value provider, threshold, enabled
 * flag and modifier held since construction.
 */
package app.ui.filter;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l1.Composer;
import l1.RecomposeScopeImplKt;

// Recomposes `RangeSlider` with the captured arguments.
public final class ListRecomposer implements Function2 {
    public final List items;
    /**
     * Passed on as a Function0 for RangeSlider to read; it is never called here.
     */
    public final Function0 valueProvider;
    /**
     * A null threshold is handed on unchanged.
     */
    public final Double threshold;
    public final boolean enabled;
    public final Modifier modifier;

    public ListRecomposer(List items, Function0 valueProvider, Double threshold, boolean enabled, Modifier modifier, int changedFlags) {
        this.items = items;
        this.valueProvider = valueProvider;
        this.threshold = threshold;
        this.enabled = enabled;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ((Integer) changedObj).getClass();
        // Every call derives its flags from the fixed constant 24577, so the integer argument to
        // invoke only gets a null check and never changes them.
        int changed = RecomposeScopeImplKt.a(24577);
        FilterComposables.RangeSlider(this.items, this.valueProvider, this.threshold, this.enabled, this.modifier, (Composer) composerObj, changed);
        return Unit.INSTANCE;
    }
}
