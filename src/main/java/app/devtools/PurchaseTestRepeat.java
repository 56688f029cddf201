package app.devtools;

import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2;
import com.dorvenia.planefinder.ui.settings.internal.PurchaseTestScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Renders PurchaseTestScaffold for the captured view model.
 */
public final class PurchaseTestRepeat implements Function2 {
    public final int changed;
    public final PurchaseViewModel2 viewModel;

    public PurchaseTestRepeat(PurchaseViewModel2 viewModel, int changed) {
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l1.l_2 composer = (l1.l_2) composerArg;
        // Bit 0 is set on the captured changed value, so 8 becomes 9. changedArg is not consulted.
        int updatedFlags = l1.z2_2.a(this.changed | 1);
        PurchaseTestScreenKt.PurchaseTestScaffold(this.viewModel, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
