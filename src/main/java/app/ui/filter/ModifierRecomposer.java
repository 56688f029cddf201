/*
 * Callback that calls SquawkRow again with the captured modifier, using flags built from the
 * constant 1.
 */
package app.ui.filter;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.Composer;
import l1.RecomposeScopeImplKt;

// Recomposes `SquawkRow` with the captured modifier.
public final class ModifierRecomposer implements Function2 {
    public final Modifier modifier;

    public ModifierRecomposer(Modifier modifier, int changedFlags) {
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ((Integer) changedObj).getClass();
        // Every call uses flags from the constant 1, and the boxed argument is only null-checked.
        int changed = RecomposeScopeImplKt.a(1);
        FilterComposables.SquawkRow(this.modifier, (Composer) composerObj, changed);
        return Unit.INSTANCE;
    }
}
