/*
 * Recomposition lambda for the Adapty paywall. Each invocation redraws PaywallScreensKt.paywallUi
 * with the paywall, its localized view configuration, the PurchaseViewModel, and the purchase,
 * error and dismiss callbacks captured at construction.
 */
package app.paywall;

import com.adapty.models.AdaptyPaywall;
import com.adapty.ui.AdaptyUI;
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PaywallContent implements Function2 {
    /**
     * Flags from the composition that built this lambda. Invoke sets their lowest bit and passes
     * them on, ignoring its own flags argument.
     */
    public final int $changed;

    public final Function0 $onDismiss;
    public final Function1 $onError;
    public final Function1 $onPurchase;

    /**
     * Passed to paywallUi together with $paywall, in that order, right after it.
     */
    public final AdaptyUI.LocalizedViewConfiguration $viewConfiguration;

    public final AdaptyPaywall $paywall;

    public final PurchaseViewModel viewModel;

    public PaywallContent(AdaptyPaywall paywall, AdaptyUI.LocalizedViewConfiguration viewConfiguration, PurchaseViewModel viewModel, Function1 onPurchase, Function1 onError, Function0 onDismiss, int n) {
        this.$paywall = paywall;
        this.$viewConfiguration = viewConfiguration;
        this.viewModel = viewModel;
        this.$onPurchase = onPurchase;
        this.$onError = onError;
        this.$onDismiss = onDismiss;
        this.$changed = n;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        ((Integer)changedArg).intValue();
        // Stored flags 0 reach updateChangedFlags as 1, and stored 4 as 5.
        int n = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
        // The casts target the same function types the fields already have, so they do not change
        // the values passed.
        PaywallScreensKt.paywallUi($paywall, $viewConfiguration, viewModel, (kotlin.jvm.functions.Function1)$onPurchase, (kotlin.jvm.functions.Function1)$onError, (kotlin.jvm.functions.Function0)$onDismiss, composer, n);
        return Unit.INSTANCE;
    }
}
