/*
 * When invoked, removes the FilterSquawkRange at the stored index from the state's squawks list;
 * AddSquawkFilter passes it to updateFilter.
 */
package app.filters;

import com.dorvenia.planefinder.data.filters.models.FilterSquawkRange;

import app.filters.ui.FilterState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class RemoveSquawkFilterValue implements Function0 {
    public final FilterState viewModel;
    public final int index;

    public RemoveSquawkFilterValue(FilterState viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        SnapshotStateList<FilterSquawkRange> list = this.viewModel.squawks;
        // Removal is by equality after get, so with equal squawk ranges the first one goes; an
        // index out of range throws before any change.
        list.remove(list.get(this.index));
        return Unit.INSTANCE;
    }
}
