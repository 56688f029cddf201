/*
 * When invoked, removes the FilterRangeValue found at the stored index from the state's altitudes
 * list.
 */
package app.filters;

import com.dorvenia.planefinder.data.filters.models.FilterRangeValue;

import app.filters.ui.FilterState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class RemoveAltitudeFilterValue implements Function0 {
    public final FilterState viewModel;
    public final int index;

    public RemoveAltitudeFilterValue(FilterState viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        SnapshotStateList<FilterRangeValue> list = this.viewModel.altitudes;
        // get finds the element at index, and remove then drops the first equal element, which may
        // be an earlier duplicate; a bad index throws before any removal.
        list.remove(list.get(this.index));
        return Unit.INSTANCE;
    }
}
