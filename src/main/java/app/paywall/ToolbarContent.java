/*
 * Recomposition lambda that redraws BasePurchaseScreenKt.OfferList for the captured
 * PurchaseViewModel and Modifier.
 */
package app.paywall;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ToolbarContent implements Function2 {
    /**
     * Flags from the constructor, reused on each invocation.
     */
    public final int $changed;

    public final Modifier $modifier;

    public final PurchaseViewModel viewModel;

    public ToolbarContent(PurchaseViewModel viewModel, Modifier modifier, int n) {
        this.viewModel = viewModel;
        this.$modifier = modifier;
        this.$changed = n;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        ((Integer)changedArg).intValue();
        // The lowest bit is set before updateChangedFlags, so stored 2 becomes 3; the flags given
        // to invoke are not used.
        int n = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
        BasePurchaseScreenKt.OfferList(viewModel, $modifier, composer, n);
        return Unit.INSTANCE;
    }
}
