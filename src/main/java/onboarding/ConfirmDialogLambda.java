/*
 * Reruns OnboardingStepNotifications with the captured modifier, text, enabled flag and two
 * callbacks, onConfirm then onDismiss, using the Composer given to invoke. The second invoke
 * argument is not read, and the result is always Unit.INSTANCE.
 */
package onboarding;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ConfirmDialogLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final boolean enabled;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int changed;
    public final int defaults;

    /**
     * onConfirm and onDismiss are both Function0, so swapping them at construction compiles and
     * silently swaps the two actions.
     */
    public ConfirmDialogLambda(Modifier modifier, String text, boolean enabled, Function0 onConfirm, Function0 onDismiss, int changed, int defaults) {
        this.modifier = modifier;
        this.text = text;
        this.enabled = enabled;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // changed | 1 keeps bit 0 set, so 4 is sent as updateChangedFlags(5); defaults goes
        // through raw.
        OnboardingNotificationsKt.OnboardingStepNotifications(this.modifier, this.text, this.enabled, this.onConfirm, this.onDismiss, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
