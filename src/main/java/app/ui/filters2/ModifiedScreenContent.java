/*
 * Recomposition body that calls HighlightColorSection with the captured FilterState and modifier,
 * passing updateChangedFlags(1) so the section runs rather than being skipped.
 */
package app.ui.filters2;

import androidx.compose.ui.Modifier;

import app.filters.ui.FilterState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ModifiedScreenContent implements Function2 {
    /**
     * The same FilterState instance goes out on every call, so the section always reads the state
     * object it was first given.
     */
    public final FilterState viewModel;
    public final Modifier modifier;

    public ModifiedScreenContent(FilterState filterState, Modifier modifier2, int i) {
        this.viewModel = filterState;
        this.modifier = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        MarkerStyleSections.HighlightColorSection(this.viewModel, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
