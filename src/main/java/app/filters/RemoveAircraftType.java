/*
 * When invoked, removes the aircraftTypes entry found at the stored index.
 */
package app.filters;

import app.filters.ui.FilterState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class RemoveAircraftType implements Function0 {
    public final FilterState viewModel;
    public final int index;

    public RemoveAircraftType(FilterState viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        SnapshotStateList<String> list = this.viewModel.aircraftTypes;
        // Removal is by value after get, so with duplicate strings the first equal one goes; an
        // out-of-range index throws before anything changes.
        list.remove(list.get(this.index));
        return Unit.INSTANCE;
    }
}
