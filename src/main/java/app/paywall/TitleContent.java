package app.paywall;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.z2_2;

public final class TitleContent implements Function2 {
    public final Modifier $modifier;

    public final String $title;

    /**
     * The trailing int is not stored.
     */
    public TitleContent(String title, Modifier modifier, int n) {
        this.$title = title;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l1.l_2 composer = (l1.l_2)composerArg;
        ((Integer)changedArg).intValue();
        // The incoming changed value is discarded, and 1 is passed whatever it held.
        int n = z2_2.a(1);
        PurchaseOfferScreens.offerCard($title, $modifier, composer, n);
        return Unit.a;
    }
}
