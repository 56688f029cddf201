/*
 * Stores every argument of AircraftDetailHeaderKt.AircraftActions so the call can be repeated
 * later as a two-argument function of a Composer and an Integer. The constructor only records
 * values. invoke casts the first argument to Composer, derives the changed flags from the stored
 * value, and forwards the nine stored arguments in their original order, returning Unit.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import app.aircraft.Aircraft;

import com.dorvenia.planefinder.api.models.AircraftPayload;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AircraftDetailSheetLambda2 implements Function2 {
    public final AircraftPayload payload;
    public final Aircraft provider;
    public final Modifier modifier;
    public final boolean expanded;
    public final Function0 onDismiss;
    public final Function3 state;
    public final Function0 onConfirm;
    public final Function1 onSelect;
    public final Function0 onRetry;
    public final int changed;

    public AircraftDetailSheetLambda2(AircraftPayload payload, Aircraft provider, Modifier modifier, boolean expanded, Function0 onDismiss, Function3 state, Function0 onConfirm, Function1 onSelect, Function0 onRetry, int changed) {
        this.payload = payload;
        this.provider = provider;
        this.modifier = modifier;
        this.expanded = expanded;
        this.onDismiss = onDismiss;
        this.state = state;
        this.onConfirm = onConfirm;
        this.onSelect = onSelect;
        this.onRetry = onRetry;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The first argument must be a Composer and the second an Integer; the getClass call on
        // the next line throws if the second is null or another type.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // ORing in 1 sets the lowest bit of the stored flags before updateChangedFlags adjusts
        // them, e.g. a stored 6 becomes 7. The Integer passed to invoke plays no part in this
        // value.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AircraftDetailHeaderKt.AircraftActions(payload, provider, modifier, expanded, onDismiss, state, onConfirm, onSelect, onRetry, composer, changed);
        return Unit.INSTANCE;
    }
}
