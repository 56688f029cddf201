/*
 * Recomposition lambda that redraws PurchaseOfferScreens.offerCard with the captured title and
 * modifier.
 */
package app.paywall;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TitleContent implements Function2 {
    public final Modifier $modifier;

    public final String $title;

    public TitleContent(String title, Modifier modifier, int n) {
        this.$title = title;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        ((Integer)changedArg).intValue();
        // The flags passed to invoke are dropped; updateChangedFlags gets a constant 1.
        int n = RecomposeScopeImplKt.updateChangedFlags(1);
        PurchaseOfferScreens.offerCard($title, $modifier, composer, n);
        return Unit.INSTANCE;
    }
}
