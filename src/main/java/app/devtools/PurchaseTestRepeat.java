/*
 * Re-invokes PurchaseTestScaffold for the captured view model with the captured flags, setting the
 * lowest bit before updateChangedFlags. For example, a captured 6 becomes 7. The changed argument
 * passed to invoke is not read.
 */
package app.devtools;

import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2;
import com.dorvenia.planefinder.ui.settings.internal.PurchaseTestScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PurchaseTestRepeat implements Function2 {
    public final int changed;
    public final PurchaseViewModel2 viewModel;

    /**
     * The constructor takes the view model first and the flags second.
     */
    public PurchaseTestRepeat(PurchaseViewModel2 viewModel, int changed) {
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PurchaseTestScreenKt.PurchaseTestScaffold(this.viewModel, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
