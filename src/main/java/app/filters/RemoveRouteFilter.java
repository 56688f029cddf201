/*
 * When invoked, removes the FlightRoute at the stored index from the state's routes list;
 * AddRouteFilter passes it to updateFilter.
 */
package app.filters;

import com.dorvenia.planefinder.data.filters.models.FlightRoute;

import app.filters.ui.FilterState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class RemoveRouteFilter implements Function0 {
    public final FilterState viewModel;
    public final int index;

    public RemoveRouteFilter(FilterState viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        SnapshotStateList<FlightRoute> list = this.viewModel.routes;
        // Removal is by equality, so if two routes compare equal the first one goes; a bad index
        // throws from get.
        list.remove(list.get(this.index));
        return Unit.INSTANCE;
    }
}
