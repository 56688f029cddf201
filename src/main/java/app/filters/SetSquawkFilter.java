/*
 * When invoked, replaces the squawks entry at the stored index with the stored FilterSquawkRange.
 */
package app.filters;

import com.dorvenia.planefinder.data.filters.models.FilterSquawkRange;

import app.filters.ui.FilterState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetSquawkFilter implements Function0 {
    public final FilterState viewModel;
    public final int index;
    public final FilterSquawkRange value;

    public SetSquawkFilter(FilterState viewModel, int index, FilterSquawkRange value) {
        this.viewModel = viewModel;
        this.index = index;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        FilterSquawkRange newValue = this.value;
        // set keeps the list size unchanged; an index outside 0 to size minus 1 throws
        // IndexOutOfBoundsException and nothing is written.
        this.viewModel.squawks.set(this.index, newValue);
        return Unit.INSTANCE;
    }
}
