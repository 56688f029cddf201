/*
 * Hands updateFilter the Altitude filter type plus a RemoveAltitudeFilterValue for the same state
 * and index; invoking that inner action removes the matching entry from the altitudes list.
 */
package app.filters;

import app.filters.ui.FilterState;

import filter.matcher.FilterType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearAltitudeFilter implements Function0 {
    public final FilterState viewModel;
    public final int index;

    public ClearAltitudeFilter(FilterState viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        this.viewModel.updateFilter(FilterType.Altitude, new RemoveAltitudeFilterValue(this.viewModel, this.index));
        return Unit.INSTANCE;
    }
}
