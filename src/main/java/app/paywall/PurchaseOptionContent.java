/*
 * Recomposition lambda that redraws PaywallScreensKt.paywallScreen with a captured title,
 * PurchaseViewModel, selection callback and dismiss callback.
 */
package app.paywall;

import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PurchaseOptionContent implements Function2 {
    /**
     * Flags from the constructor, reused for each redraw.
     */
    public final int $changed;

    public final Function0 $onDismiss;

    public final Function1 $onSelect;

    public final String $title;

    public final PurchaseViewModel viewModel;

    public PurchaseOptionContent(String title, PurchaseViewModel viewModel, Function1 onSelect, Function0 onDismiss, int n) {
        this.$title = title;
        this.viewModel = viewModel;
        this.$onSelect = onSelect;
        this.$onDismiss = onDismiss;
        this.$changed = n;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        ((Integer)changedArg).intValue();
        // A stored 0 reaches updateChangedFlags as 1. The flags given to invoke are unboxed and
        // dropped.
        int n = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
        PaywallScreensKt.paywallScreen($title, viewModel, (kotlin.jvm.functions.Function1)$onSelect, (kotlin.jvm.functions.Function0)$onDismiss, composer, n);
        return Unit.INSTANCE;
    }
}
