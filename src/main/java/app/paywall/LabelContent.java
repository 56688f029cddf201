/*
 * Recomposition lambda that redraws PurchaseOfferScreens.offerTag with the captured label,
 * modifier and changed flags.
 */
package app.paywall;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LabelContent implements Function2 {
    /**
     * Flags given to the constructor and reused on every invocation.
     */
    public final int $$changed;

    public final Modifier $modifier;

    public final String $label;

    public LabelContent(String label, Modifier modifier, int n) {
        this.$label = label;
        this.$modifier = modifier;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        ((Integer)changedArg).intValue();
        // Stored flags 6 become 7 before updateChangedFlags; the flags passed to invoke are not
        // used.
        int n = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
        PurchaseOfferScreens.offerTag($label, $modifier, composer, n);
        return Unit.INSTANCE;
    }
}
