/*
 * Replays InterestStep with the captured modifier and category and two callbacks: onSelect, which
 * takes an argument, and onContinue, which takes none. invoke ignores its second argument and
 * returns Unit.INSTANCE.
 */
package onboarding;

import aircraft.AircraftCategory;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AirportItemLambda implements Function2 {
    public final Modifier modifier;
    public final AircraftCategory category;
    public final Function1 onSelect;
    public final Function0 onContinue;
    public final int changed;
    /**
     * Given to InterestStep as its final argument with no change.
     */
    public final int defaults;

    public AirportItemLambda(Modifier modifier, AircraftCategory category, Function1 onSelect, Function0 onContinue, int changed, int defaults) {
        this.modifier = modifier;
        this.category = category;
        this.onSelect = onSelect;
        this.onContinue = onContinue;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // changed is ORed with 1 before updateChangedFlags, so 0 becomes 1, while defaults is
        // passed as stored.
        InterestStepKt.InterestStep(this.modifier, this.category, this.onSelect, this.onContinue, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
