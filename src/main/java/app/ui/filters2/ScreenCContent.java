/*
 * Recomposition body for DataSourceScreen: it repeats the call with the captured FilterState and
 * NavHostController and with the caller's changed flags, with bit 0 forced on.
 */
package app.ui.filters2;

import app.filters.ui.FilterState;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenCContent implements Function2 {
    public final FilterState viewModel;
    public final NavHostController navigator;
    public final int changed;

    public ScreenCContent(FilterState filterState, NavHostController navController, int i) {
        this.viewModel = filterState;
        this.navigator = navController;
        // Stored so invoke can OR in 1 before updateChangedFlags; for example 2 becomes 3, and a
        // value with bit 0 already set is unchanged.
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        DataSourceScreenKt.DataSourceScreen(this.viewModel, this.navigator, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
