/*
 * Hands updateFilter the Aircraft filter type plus a RemoveStringFilterValue for the same state
 * and index; invoking that inner action removes the matching entry from aircraftValues, not from
 * aircraftTypes.
 */
package app.filters;

import app.filters.ui.FilterState;

import filter.matcher.FilterType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearAircraftStringFilter implements Function0 {
    public final FilterState viewModel;
    public final int index;

    public ClearAircraftStringFilter(FilterState viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        this.viewModel.updateFilter(FilterType.Aircraft, new RemoveStringFilterValue(this.viewModel, this.index));
        return Unit.INSTANCE;
    }
}
