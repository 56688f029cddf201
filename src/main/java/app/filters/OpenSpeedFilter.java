/*
 * Hands updateFilter the Speed filter type plus a FilterCallback built from a new
 * SpeedFilterState, the same view model and the constant 1; each invoke creates a fresh
 * SpeedFilterState.
 */
package app.filters;

import app.search.FilterCallback;

import app.filters.ui.FilterState;
import app.filters.ui.SpeedFilterState;

import filter.matcher.FilterType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenSpeedFilter implements Function0 {
    public final FilterState viewModel;

    public OpenSpeedFilter(FilterState viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        FilterState state = this.viewModel;
        state.updateFilter(FilterType.Speed, new FilterCallback(new SpeedFilterState(), state, 1));
        return Unit.INSTANCE;
    }
}
