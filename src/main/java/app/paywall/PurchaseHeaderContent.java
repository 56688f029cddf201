/*
 * Recomposition lambda that redraws the whole BasePurchaseScreen for the captured
 * PurchaseViewModel.
 */
package app.paywall;

import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PurchaseHeaderContent implements Function2 {
    public final PurchaseViewModel viewModel;

    public PurchaseHeaderContent(PurchaseViewModel viewModel, int n) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        ((Integer)changedArg).intValue();
        // The incoming flags are ignored; updateChangedFlags gets a constant 1.
        int n = RecomposeScopeImplKt.updateChangedFlags(1);
        BasePurchaseScreenKt.BasePurchaseScreen(viewModel, composer, n);
        return Unit.INSTANCE;
    }
}
