/*
 * When invoked, replaces the altitudes entry at the stored index with the stored FilterRangeValue.
 */
package app.filters;

import com.dorvenia.planefinder.data.filters.models.FilterRangeValue;

import app.filters.ui.FilterState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetRangeFilterValue implements Function0 {
    public final FilterState viewModel;
    public final int index;
    public final FilterRangeValue value;

    public SetRangeFilterValue(FilterState viewModel, int index, FilterRangeValue value) {
        this.viewModel = viewModel;
        this.index = index;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        FilterRangeValue newValue = this.value;
        // set keeps the list size unchanged; an index outside 0 to size minus 1 throws
        // IndexOutOfBoundsException and nothing is written.
        this.viewModel.altitudes.set(this.index, newValue);
        return Unit.INSTANCE;
    }
}
