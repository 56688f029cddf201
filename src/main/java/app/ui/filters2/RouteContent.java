package app.ui.filters2;

import app.filters.ui.FilterState;

import filter.matcher.Direction;

import g9.d1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class RouteContent implements Function2 {
    public final FilterState viewModel;
    public final Direction flight;
    public final d1_2 navigator;

    public RouteContent(FilterState filterState, Direction direction, d1_2 navController, int i) {
        this.viewModel = filterState;
        this.flight = direction;
        this.navigator = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        l_2 composer = (l_2) obj;
        ((Number) obj2).intValue();
        // Argument order follows routeAirportSearchScreen: view model, direction, navigator; the
        // flag is fixed at 1 rather than taken from the caller.
        RouteAirportComponents.routeAirportSearchScreen(this.viewModel, this.flight, this.navigator, composer, z2_2.a(1));
        return Unit.INSTANCE;
    }
}
