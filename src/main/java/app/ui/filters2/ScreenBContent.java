/*
 * Recomposition body for AirportSearchScreen: it repeats the call with the captured FilterState,
 * NavHostController and the caller's original changed flags, with bit 0 forced on.
 */
package app.ui.filters2;

import app.filters.ui.FilterState;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenBContent implements Function2 {
    public final FilterState viewModel;
    public final NavHostController navigator;
    public final int changed;

    public ScreenBContent(FilterState filterState, NavHostController navController, int i) {
        this.viewModel = filterState;
        this.navigator = navController;
        // Stored so invoke can OR in 1 before updateChangedFlags; an original 4 becomes 5, while 5
        // stays 5.
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        FilterScreensKt2.AirportSearchScreen(this.viewModel, this.navigator, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
