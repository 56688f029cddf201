/*
 * Adapts RouteRuleSectionKt.RouteRuleSection to a Function2 that takes a Composer and an Integer,
 * with the filter state, navigation controller and modifier fixed at construction, so it can be
 * passed as a composable lambda.
 */
package app.filters;

import androidx.compose.ui.Modifier;

import app.filters.ui.FilterState;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class RouteSearchContent implements Function2 {
    public final FilterState viewModel;
    public final NavHostController navController;
    public final Modifier modifier;

    /**
     * The flag argument is not stored and has no effect on rendering.
     */
    public RouteSearchContent(FilterState viewModel, NavHostController navController, Modifier modifier, int flag) {
        this.viewModel = viewModel;
        this.navController = navController;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer, or this cast throws ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only null-checked. A fixed RecomposeScopeImplKt.updateChangedFlags(1) is used.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        RouteRuleSectionKt.RouteRuleSection(this.viewModel, this.navController, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
