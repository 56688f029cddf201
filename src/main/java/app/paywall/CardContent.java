/*
 * Recomposition lambda that redraws PurchaseOfferScreens.offerFinePrint for the captured
 * SubscriptionOffer and Modifier.
 */
package app.paywall;

import androidx.compose.ui.Modifier;

import app.billing.SubscriptionOffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CardContent implements Function2 {
    public final Modifier $modifier;

    public final SubscriptionOffer $item;

    public CardContent(SubscriptionOffer item, Modifier modifier, int n) {
        this.$item = item;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        ((Integer)changedArg).intValue();
        // The flags given to invoke are dropped; the fixed 49 is passed through Compose's
        // updateChangedFlags instead.
        int n = RecomposeScopeImplKt.updateChangedFlags(49);
        PurchaseOfferScreens.offerFinePrint($item, $modifier, composer, n);
        return Unit.INSTANCE;
    }
}
