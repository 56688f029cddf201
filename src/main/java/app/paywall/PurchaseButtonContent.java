package app.paywall;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.z2_2;

public final class PurchaseButtonContent implements Function2 {
    public final Modifier $modifier;

    public final PurchaseViewModel2 viewModel;

    /**
     * The trailing int is not stored.
     */
    public PurchaseButtonContent(PurchaseViewModel2 viewModel, Modifier modifier, int n) {
        this.viewModel = viewModel;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l1.l_2 composer = (l1.l_2)composerArg;
        ((Integer)changedArg).intValue();
        // The incoming changed value is discarded, and 1 is passed whatever it held.
        int n = z2_2.a(1);
        BasePurchaseScreenKt.PurchaseContent(viewModel, $modifier, composer, n);
        return Unit.a;
    }
}
