package onboarding;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class ClickModifierLambda implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;

    public ClickModifierLambda(int changed, Modifier modifier, Function0 onClick) {
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The flags come first in OnboardingPurchaseButton's argument list. The changed
        // constructor argument is ignored in favour of z2_2.a(1).
        OnboardingPurchaseKt.OnboardingPurchaseButton(z2_2.a(1), this.modifier, this.onClick, (l_2) composerObject);
        return Unit.INSTANCE;
    }
}
