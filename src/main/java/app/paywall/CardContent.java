package app.paywall;

import androidx.compose.ui.Modifier;

import app.billing.SubscriptionOffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.z2_2;

public final class CardContent implements Function2 {
    public final Modifier $modifier;

    public final SubscriptionOffer $item;

    /**
     * The trailing int is not stored.
     */
    public CardContent(SubscriptionOffer item, Modifier modifier, int n) {
        this.$item = item;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l1.l_2 composer = (l1.l_2)composerArg;
        ((Integer)changedArg).intValue();
        // Always passes 49, whatever the incoming changed value is.
        int n = z2_2.a(49);
        PurchaseOfferScreens.offerFinePrint($item, $modifier, composer, n);
        return Unit.a;
    }
}
