/*
 * Recomposition lambda that redraws BasePurchaseScreenKt.PurchaseContent for the captured
 * PurchaseViewModel and Modifier.
 */
package app.paywall;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PurchaseButtonContent implements Function2 {
    public final Modifier $modifier;

    public final PurchaseViewModel viewModel;

    public PurchaseButtonContent(PurchaseViewModel viewModel, Modifier modifier, int n) {
        this.viewModel = viewModel;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        ((Integer)changedArg).intValue();
        // The flags given to invoke are dropped; updateChangedFlags receives a constant 1.
        int n = RecomposeScopeImplKt.updateChangedFlags(1);
        // The last argument to PurchaseContent is always 0 from this wrapper.
        BasePurchaseScreenKt.PurchaseContent(viewModel, $modifier, composer, n, 0);
        return Unit.INSTANCE;
    }
}
