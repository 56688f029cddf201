/*
 * Hands updateFilter the Squawk filter type plus a RemoveSquawkFilterValue for the same state and
 * index; invoking that inner action removes the matching entry from the squawks list.
 */
package app.filters;

import app.filters.ui.FilterState;

import filter.matcher.FilterType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AddSquawkFilter implements Function0 {
    public final FilterState viewModel;
    public final int index;

    public AddSquawkFilter(FilterState viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        this.viewModel.updateFilter(FilterType.Squawk, new RemoveSquawkFilterValue(this.viewModel, this.index));
        return Unit.INSTANCE;
    }
}
