/*
 * Hands updateFilter the Speed filter type plus a RemoveRangeFilterValue for the same state and
 * index; invoking that inner action removes the matching entry from the speeds list.
 */
package app.filters;

import app.filters.ui.FilterState;

import filter.matcher.FilterType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenSpeedFilterRemover implements Function0 {
    public final FilterState viewModel;
    public final int index;

    public OpenSpeedFilterRemover(FilterState viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        this.viewModel.updateFilter(FilterType.Speed, new RemoveRangeFilterValue(this.viewModel, this.index));
        return Unit.INSTANCE;
    }
}
