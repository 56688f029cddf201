/*
 * When invoked, removes the FilterStringValue at the stored index from the state's callsigns list;
 * AddCallsignFilter passes it to updateFilter.
 */
package app.filters;

import com.dorvenia.planefinder.data.filters.models.FilterStringValue;

import app.filters.ui.FilterState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class RemoveTertiaryStringFilter implements Function0 {
    public final FilterState viewModel;
    public final int index;

    public RemoveTertiaryStringFilter(FilterState viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        SnapshotStateList<FilterStringValue> list = this.viewModel.callsigns;
        // Removal is by equality after get, so with equal callsign values the first one goes; an
        // index out of range throws before any change.
        list.remove(list.get(this.index));
        return Unit.INSTANCE;
    }
}
