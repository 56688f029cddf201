/*
 * Calls OnboardingPurchaseButton again with the stored onClick and modifier and the Composer it is
 * given; its second invoke argument is unused.
 */
package onboarding;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ClickModifierLambda implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;

    /**
     * The order here is changed, modifier, onClick, while OnboardingPurchaseButton takes onClick
     * before modifier.
     */
    public ClickModifierLambda(int changed, Modifier modifier, Function0 onClick) {
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The changed constructor argument is ignored in favour of flags 1.
        OnboardingPurchaseKt.OnboardingPurchaseButton(this.onClick, this.modifier, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
