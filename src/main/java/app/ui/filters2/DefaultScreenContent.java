/*
 * Recomposition body that calls FilterRowComposables.EmptySpacer for the given composer, passing
 * changed flags of 1 through updateChangedFlags so the spacer is forced to run.
 */
package app.ui.filters2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DefaultScreenContent implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        FilterRowComposables.EmptySpacer((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
