/*
 * When invoked, removes one entry from the state's otherFilters collection.
 */
package app.filters;

import app.filters.ui.FilterState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemoveIndexedFilter implements Function0 {
    public final FilterState viewModel;
    public final int index;

    public RemoveIndexedFilter(FilterState viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Unlike the sibling removers, this one passes the index straight to remove, with no get
        // lookup first.
        this.viewModel.otherFilters.remove(this.index);
        return Unit.INSTANCE;
    }
}
