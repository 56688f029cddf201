/*
 * Captures a modifier and a state object, and on each invoke forwards both with the supplied
 * composer to DataCellsKt.contentColumn, returning Unit.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierStateLambda implements Function2 {
    public final Modifier modifier;
    public final t1.f_2 state;

    public ModifierStateLambda(Modifier modifier, t1.f_2 state, int changed) {
        this.modifier = modifier;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        l1.l_2 composer = (l1.l_2) composerObj;
        ((Integer) changedObj).getClass();
        // Built from the constant 49 rather than any stored value, so each invocation forwards the
        // same flags.
        int changed = l1.z2_2.a(49);
        DataCellsKt.contentColumn(modifier, state, composer, changed);
        return Unit.INSTANCE;
    }
}
