/*
 * Hands updateFilter the Airline filter type plus a kind 0 AirlineFilterAction for the same state
 * and index; invoking that inner action removes the matching entry from the airlines list.
 */
package app.filters;

import app.filters.ui.FilterState;

import filter.matcher.FilterType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemoveAirlineFilter implements Function0 {
    public final FilterState viewModel;
    public final int index;

    public RemoveAirlineFilter(FilterState viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        this.viewModel.updateFilter(FilterType.Airline, new AirlineFilterAction(this.viewModel, this.index));
        return Unit.INSTANCE;
    }
}
