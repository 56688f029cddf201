/*
 * Replays showOnboardingScreen with a captured modifier and onClick plus the stored flag words,
 * using the Composer passed to invoke and ignoring the second argument.
 */
package onboarding;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ClickableLambda implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    /**
     * The parameter order (changed, defaults, modifier, onClick) differs from the field order.
     */
    public ClickableLambda(int changed, int defaults, Modifier modifier, Function0 onClick) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // changed gets bit 0 set before updateChangedFlags, so a stored 2 goes out as
        // updateChangedFlags(3); defaults is forwarded as is.
        OnboardingScreenKt.showOnboardingScreen(this.modifier, this.onClick, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
