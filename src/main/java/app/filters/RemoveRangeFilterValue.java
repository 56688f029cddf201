/*
 * When invoked, removes the FilterRangeValue at the stored index from the state's speeds list;
 * OpenSpeedFilterRemover passes it to updateFilter.
 */
package app.filters;

import com.dorvenia.planefinder.data.filters.models.FilterRangeValue;

import app.filters.ui.FilterState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class RemoveRangeFilterValue implements Function0 {
    public final FilterState viewModel;
    public final int index;

    public RemoveRangeFilterValue(FilterState viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        SnapshotStateList<FilterRangeValue> list = this.viewModel.speeds;
        // Removal goes by equality after get, so with equal range values the first one goes; an
        // index out of range throws from get.
        list.remove(list.get(this.index));
        return Unit.INSTANCE;
    }
}
