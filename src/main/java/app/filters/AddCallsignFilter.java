/*
 * Pairs the Callsign filter type with a RemoveTertiaryStringFilter for the same state and index
 * and hands both to updateFilter; that inner action, when invoked, removes the matching callsigns
 * entry.
 */
package app.filters;

import app.filters.ui.FilterState;

import filter.matcher.FilterType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AddCallsignFilter implements Function0 {
    public final FilterState viewModel;
    public final int index;

    public AddCallsignFilter(FilterState viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        this.viewModel.updateFilter(FilterType.Callsign, new RemoveTertiaryStringFilter(this.viewModel, this.index));
        return Unit.INSTANCE;
    }
}
