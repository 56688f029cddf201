/*
 * Replays showStepHeader with the captured modifier, title, subtitle, color and defaults, using
 * the Composer passed to invoke. The second invoke argument is not read, and Unit.INSTANCE is
 * returned.
 */
package onboarding;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LabelLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final long color;
    public final int defaults;

    /**
     * title and subtitle are both String, so their order must match showStepHeader's; swapping
     * them here would still compile.
     */
    public LabelLambda(Modifier modifier, String title, String subtitle, long color, int changed, int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.color = color;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The changed constructor argument is not stored. A fixed updateChangedFlags(7) is passed as flags,
        // while defaults comes from the constructor.
        StepHeaderKt.showStepHeader(this.modifier, this.title, this.subtitle, this.color, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(7), this.defaults);
        return Unit.INSTANCE;
    }
}
