package onboarding;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

import app.ui2.ScreenState;

public final class StateModifierLambda implements Function2 {
    public final ScreenState screenState;
    public final Modifier modifier;
    public final z1.d_2 alignment;

    public StateModifierLambda(ScreenState screenState, Modifier modifier, z1.d_2 alignment, int changed) {
        this.screenState = screenState;
        this.modifier = modifier;
        this.alignment = alignment;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // changed is accepted by the constructor but never kept. PurchaseOptionRow always gets
        // z2_2.a(1), whatever the caller passed.
        OnboardingPurchaseKt.PurchaseOptionRow(this.screenState, this.modifier, this.alignment, (l_2) composerObject, z2_2.a(1));
        return Unit.INSTANCE;
    }
}
