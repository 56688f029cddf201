/*
 * Clears the route origin and destination held by the filter state, then opens the route search
 * screen.
 */
package app.filters;

import app.filters.ui.FilterState;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetRouteSearch implements Function0 {
    public final FilterState viewModel;
    public final NavHostController navController;

    public ResetRouteSearch(FilterState viewModel, NavHostController navController) {
        this.viewModel = viewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        this.viewModel.routeOrigin.setValue(null);
        this.viewModel.routeDestination.setValue(null);
        // Navigation goes by the route string search/Route, so that route must exist in the
        // navigation graph, or navigate throws.
        this.navController.navigate("search/Route");
        return Unit.INSTANCE;
    }
}
