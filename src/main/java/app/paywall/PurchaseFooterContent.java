/*
 * Recomposition lambda that redraws BasePurchaseScreenKt.PremiumHeader with the captured
 * PurchaseViewModel2, SheetState, Modifier and color.
 */
package app.paywall;

import androidx.compose.ui.Modifier;

import app.sheet.SheetState;

import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.z2_2;

public final class PurchaseFooterContent implements Function2 {
    /**
     * Color held as a long and passed to PremiumHeader unchanged.
     */
    public final long $color;

    public final SheetState $state;

    public final Modifier $modifier;

    public final PurchaseViewModel2 viewModel;

    public PurchaseFooterContent(PurchaseViewModel2 viewModel, SheetState state, Modifier modifier, long color, int n) {
        this.viewModel = viewModel;
        this.$state = state;
        this.$modifier = modifier;
        this.$color = color;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l1.l_2 composer = (l1.l_2)composerArg;
        ((Integer)changedArg).intValue();
        // The flags given to invoke are unboxed and dropped; a fixed 1 goes through z2_2.a.
        int n = z2_2.a(1);
        BasePurchaseScreenKt.PremiumHeader(viewModel, $state, $modifier, $color, composer, n);
        return Unit.INSTANCE;
    }
}
