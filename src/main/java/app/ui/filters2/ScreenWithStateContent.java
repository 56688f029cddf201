/*
 * Recomposition body for AirlineSearchScreen: it repeats the call with the captured FilterState
 * and NavHostController and with the caller's original changed flags, after OR-ing in 1.
 */
package app.ui.filters2;

import app.filters.ui.FilterState;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenWithStateContent implements Function2 {
    public final FilterState viewModel;
    public final NavHostController navigator;
    public final int changed;

    public ScreenWithStateContent(FilterState filterState, NavHostController navController, int i) {
        this.viewModel = filterState;
        this.navigator = navController;
        // Stored so invoke can OR in 1 before updateChangedFlags; for example 6 becomes 7, and a
        // value that already has bit 0 set is left as it is.
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        FilterScreensKt3.AirlineSearchScreen(this.viewModel, this.navigator, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
