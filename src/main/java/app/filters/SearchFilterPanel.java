/*
 * Adapts SpeedFilterSection.SpeedSection to a Function2 that takes a Composer and an Integer, with
 * the filter state and modifier fixed at construction; the speed section is what it renders.
 */
package app.filters;

import androidx.compose.ui.Modifier;

import app.filters.ui.FilterState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SearchFilterPanel implements Function2 {
    public final FilterState viewModel;
    public final Modifier modifier;

    /**
     * The flag argument is not stored and has no effect on rendering.
     */
    public SearchFilterPanel(FilterState viewModel, Modifier modifier, int flag) {
        this.viewModel = viewModel;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only null-checked above. A fixed RecomposeScopeImplKt.updateChangedFlags(1) is passed to
        // SpeedSection instead.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        SpeedFilterSection.SpeedSection(this.viewModel, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
