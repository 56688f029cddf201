package app.paywall;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.z2_2;

public final class ToolbarContent implements Function2 {
    public final int $changed;

    public final Modifier $modifier;

    public final PurchaseViewModel2 viewModel;

    public ToolbarContent(PurchaseViewModel2 viewModel, Modifier modifier, int n) {
        this.viewModel = viewModel;
        this.$modifier = modifier;
        this.$changed = n;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l1.l_2 composer = (l1.l_2)composerArg;
        ((Integer)changedArg).intValue();
        // Sets bit 0 on the stored changed value and ignores the incoming one. Example: 4 becomes
        // 5.
        int n = z2_2.a($changed | 1);
        BasePurchaseScreenKt.OfferList(viewModel, $modifier, composer, n);
        return Unit.a;
    }
}
