package app.ui.filters2;

import app.filters.ui.FilterState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearDestinationsAction implements Function0 {
	public final FilterState state;
	public final SnapshotStateList destinations;

	public ClearDestinationsAction(FilterState state, SnapshotStateList destinations) {
		this.state = state;
		this.destinations = destinations;
	}

	@Override
	public final Object invoke() {
		// Clearing first makes the sources an exact copy of the picked list. If both are the same
		// list, it ends empty.
		this.state.sources.clear();
		this.state.sources.addAll(this.destinations);
		return Unit.INSTANCE;
	}
}
