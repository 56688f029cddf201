/*
 * Hands updateFilter the Registration filter type plus a RemoveSecondaryStringFilter for the same
 * state and index; invoking that inner action removes the matching entry from registrations.
 */
package app.filters;

import app.filters.ui.FilterState;

import filter.matcher.FilterType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemoveRegistrationFilter implements Function0 {
    public final FilterState viewModel;
    public final int index;

    public RemoveRegistrationFilter(FilterState viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        this.viewModel.updateFilter(FilterType.Registration, new RemoveSecondaryStringFilter(this.viewModel, this.index));
        return Unit.INSTANCE;
    }
}
