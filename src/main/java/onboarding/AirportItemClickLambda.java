package onboarding;

import aircraft.AircraftCategory;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AirportItemClickLambda implements Function2 {
    public final Modifier modifier;
    public final AircraftCategory category;
    public final boolean selected;
    public final Function0 onClick;

    public AirportItemClickLambda(Modifier modifier, AircraftCategory category, boolean selected, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.category = category;
        this.selected = selected;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The changed constructor argument is not stored, so InterestItem always receives
        // updateChangedFlags(7). selected is fixed at construction, so a new state needs a new instance.
        InterestStepKt.InterestItem(this.modifier, this.category, this.selected, this.onClick, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
