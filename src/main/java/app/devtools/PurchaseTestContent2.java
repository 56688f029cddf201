/*
 * Composable wrapper that renders ActiveSubscriptionSection for the captured view model and
 * Modifier. The changed argument is not read: the flags always come from updateChangedFlags(1),
 * and the int constructor argument is not stored, so every invoke renders with the same inputs.
 */
package app.devtools;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2;
import com.dorvenia.planefinder.ui.settings.internal.PurchaseTestScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PurchaseTestContent2 implements Function2 {
    public final PurchaseViewModel2 viewModel;
    public final Modifier modifier;

    public PurchaseTestContent2(PurchaseViewModel2 viewModel, Modifier modifier, int flags) {
        this.viewModel = viewModel;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        PurchaseTestScreenKt.ActiveSubscriptionSection(this.viewModel, this.modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
