/*
 * Hands updateFilter the Route filter type together with a RemoveRouteFilter for the same state
 * and index; invoking that inner action removes the matching entry from the routes list.
 */
package app.filters;

import app.filters.ui.FilterState;

import filter.matcher.FilterType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AddRouteFilter implements Function0 {
    public final FilterState viewModel;
    public final int index;

    public AddRouteFilter(FilterState viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        this.viewModel.updateFilter(FilterType.Route, new RemoveRouteFilter(this.viewModel, this.index));
        return Unit.INSTANCE;
    }
}
