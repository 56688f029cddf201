/*
 * Stores the arguments of OnboardingStepPurchase so it can run again with a new Composer: a
 * modifier, an Android Dialog, the PurchaseViewModel2 held as purchaseState, a category and an
 * onContinue callback. invoke forwards them in that order, adds the flag words and ignores its
 * second argument.
 */
package onboarding;

import aircraft.AircraftCategory;

import android.app.Dialog;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PurchaseDialogLambda implements Function2 {
    public final Modifier modifier;
    public final Dialog dialog;
    public final PurchaseViewModel2 purchaseState;
    public final AircraftCategory category;
    public final Function0 onContinue;
    public final int changed;
    public final int defaults;

    public PurchaseDialogLambda(Modifier modifier, Dialog dialog, PurchaseViewModel2 purchaseState, AircraftCategory category, Function0 onContinue, int changed, int defaults) {
        this.modifier = modifier;
        this.dialog = dialog;
        this.purchaseState = purchaseState;
        this.category = category;
        this.onContinue = onContinue;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // changed gains bit 0 through the OR with 1, so 6 is sent as updateChangedFlags(7);
        // defaults is forwarded without change.
        OnboardingPurchaseKt.OnboardingStepPurchase(this.modifier, this.dialog, this.purchaseState, this.category, this.onContinue, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
