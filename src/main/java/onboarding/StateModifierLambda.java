/*
 * Replays PurchaseOptionRow with the captured ScreenState, modifier and alignment and the Composer
 * given to invoke; the second invoke argument is not read.
 */
package onboarding;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui2.ScreenState;

public final class StateModifierLambda implements Function2 {
    public final ScreenState screenState;
    public final Modifier modifier;
    public final androidx.compose.ui.Alignment alignment;

    /**
     * screenState, modifier and alignment are forwarded in the same order they arrive here, so a
     * new parameter must be added at the matching position in both places.
     */
    public StateModifierLambda(ScreenState screenState, Modifier modifier, androidx.compose.ui.Alignment alignment, int changed) {
        this.screenState = screenState;
        this.modifier = modifier;
        this.alignment = alignment;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // changed is accepted by the constructor but never kept. PurchaseOptionRow always gets
        // RecomposeScopeImplKt.updateChangedFlags(1), whatever the caller passed.
        OnboardingPurchaseKt.PurchaseOptionRow(this.screenState, this.modifier, this.alignment, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
