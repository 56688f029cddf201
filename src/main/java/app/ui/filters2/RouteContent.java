/*
 * Recomposition body that calls routeAirportSearchScreen with the captured FilterState, Direction
 * and NavHostController, forcing the call through updateChangedFlags(1).
 */
package app.ui.filters2;

import app.filters.ui.FilterState;

import filter.matcher.Direction;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class RouteContent implements Function2 {
    public final FilterState viewModel;
    public final Direction flight;
    public final NavHostController navigator;

    /**
     * The controller captured here is reused on every call, so any navigation done by the screen
     * acts on this same NavHostController.
     */
    public RouteContent(FilterState filterState, Direction direction, NavHostController navController, int i) {
        this.viewModel = filterState;
        this.flight = direction;
        this.navigator = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        RouteAirportComponents.routeAirportSearchScreen(this.viewModel, this.flight, this.navigator, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
